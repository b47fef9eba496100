/*
 * Renders the load-more row: the injected LoadMoreProvider builds its LoadMoreViewHolder from the
 * parent's context, and each bind resets the holder before showing error or content according to
 * the row's state.
 */
package com.zomato.ui.lib.utils.rv.adapter.base

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class UniversalLoadMoreRenderer(
        private val provider: UniversalAdapter.LoadMoreProvider
) : ViewRenderer2<
    UniversalLoadMoreRenderer.LoadMoreRendererData,
    LoadMoreViewHolder
    >(LoadMoreRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        return createLoadMoreViewHolder(parent)
    }

    fun createLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        return provider.createLoadMoreView(parent.context)
    }

    override fun bindView(data: LoadMoreRendererData, holder: LoadMoreViewHolder?) {
        super.bindView(data, holder)
        // Cleared first so that a reused holder drops its earlier error or content; with a null
        // holder each call is skipped.
        holder?.clearState()
        // Only ERROR shows the error view; every other state shows content, and both receive the
        // same payload.
        when (data.state) {
            UniversalAdapter.LoadMoreRequestState.ERROR -> holder?.showError(data.payload)
            else -> holder?.showContent(data.payload)
        }
    }

    data class LoadMoreRendererData(
        /**
         * The state of the load more process
         */
        var state: UniversalAdapter.LoadMoreRequestState,
        /**
         * A generic object which can be attached to this item
         */
        var payload: Any? = null
    ) : UniversalRvData
}
