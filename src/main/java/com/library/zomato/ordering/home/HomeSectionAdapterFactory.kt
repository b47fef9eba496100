/*
 * Acts as a load-more provider that never allows loading and ignores load requests, yet builds a
 * NitroOverlayViewHolder that is given this provider itself.
 */
package com.library.zomato.ordering.home

import android.content.Context
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.LoadMoreViewHolder

open class HomeSectionAdapterFactory : UniversalAdapter.LoadMoreProvider {
    override fun canLoadMore(): Boolean = false

    override fun onLoadMoreRequest(data: Any?) {}

    override fun createLoadMoreView(context: Context): LoadMoreViewHolder = NitroOverlayViewHolder(
        context,
        this
    )
}
