package com.library.zomato.ordering.home

import android.content.Context
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.ItemViewHolder

/**
 * The footer under a home or search list; each list says when it is shown.
 */
abstract class HomeFooterProvider : UniversalAdapter.FooterProvider {
    /**
     * Builds a new footer holder on every call; none is kept or reused.
     */
    override fun createFooterView(context: Context): ItemViewHolder = GenericFooterViewHolder(context)
}
