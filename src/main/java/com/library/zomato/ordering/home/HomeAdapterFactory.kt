/*
 * Supplies a footer provider for a UniversalAdapter that always reports the footer as disabled,
 * yet can still build a GenericFooterViewHolder.
 */
package com.library.zomato.ordering.home

import android.content.Context
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.ItemViewHolder

internal open class HomeAdapterFactory : UniversalAdapter.FooterProvider {
    override fun isFooterEnabled(): Boolean = false

    override fun createFooterView(context: Context): ItemViewHolder = GenericFooterViewHolder(context)
}
