package com.zomato.ui.lib.utils.rv.adapter

import android.content.Context
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.adapter.base.ItemViewHolder
import com.zomato.ui.lib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.lib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.lib.utils.rv.adapter.base.UniversalFooterViewRenderer.FooterRendererData
import com.zomato.ui.lib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.lib.utils.rv.adapter.base.UniversalLoadMoreRenderer.LoadMoreRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * RV adapter handling dynamic view rendering
 * plus Load More & Footer views capabilities
 */
open class UniversalAdapter(
        list: List<@JvmSuppressWildcards ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>
) : RendererAdapter<UniversalRvData>(list) {

    /**
     * Load more and the footer are triggered once a bound position is within 4 items of the end.
     * With 20 items, binding position 16 triggers them.
     */
    private var loadMoreThreshold = 4

    /* FOOTER LIST */

    private var footerProvider: FooterProvider? = null

    fun setFooterProvider(provider: FooterProvider) {
        this.footerProvider = provider
        // This registers a renderer, so calling it twice throws because the type is already
        // registered.
        addFooterRenderer(provider)
    }

    private fun addFooterRenderer(footerProvider: FooterProvider) {
        @Suppress("UNCHECKED_CAST")
        registerRenderer(UniversalFooterViewRenderer(footerProvider) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>)
    }

    private fun addFooterData(payload: Any? = null) {
        if (hasFooterProvider() && !isLastItemFooter()) {
            // No footer is added while a LoadMore item is last, so the footer is never placed
            // above the loader.
            if (!isLastItemLoadMore()) {
                insertItem(FooterRendererData(payload))
            }
        }
    }

    private fun isLastItemFooter(): Boolean {
        return itemCount.let { it > 0 && isFooterData(getItemOrNull(it - 1)) }
    }

    private fun isFooterData(data: UniversalRvData?): Boolean {
        return data is FooterRendererData
    }

    private fun hasFooterProvider(): Boolean {
        return footerProvider != null
    }

    /* LOAD MORE LIST */

    private var loadMoreProvider: LoadMoreProvider? = null

    private var loadMoreState: LoadMoreRequestState? = null

    fun setLoadMoreProvider(provider: LoadMoreProvider) {
        this.loadMoreProvider = provider
        // Calling this twice throws, because the LoadMore renderer type is already registered.
        addLoadMoreRenderer(provider)
    }

    private fun addLoadMoreRenderer(loadMoreProvider: LoadMoreProvider) {
        @Suppress("UNCHECKED_CAST")
        registerRenderer(UniversalLoadMoreRenderer(loadMoreProvider) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>)
    }

    fun notifyLoadMoreRequestState(loadMoreState: LoadMoreRequestState, payload: Any? = null) {
        if (!hasLoadMoreProvider()) return // Early exit

        // Cache current state
        this.loadMoreState = loadMoreState
        // Handle current state
        when (loadMoreState) {
            LoadMoreRequestState.STARTED, LoadMoreRequestState.ERROR -> showLoadMoreRenderer(loadMoreState, payload)
            LoadMoreRequestState.FINISHED -> removeLoadMoreRenderer()
        }
    }

    private fun showLoadMoreRenderer(state: LoadMoreRequestState, payload: Any?) {
        if (hasLoadMoreProvider().not()) return // Early return
        if (state == LoadMoreRequestState.FINISHED) return // Early return
        if (isLastItemLoadMore()) {
            // Rendering LoadMore view at the bottom
            itemCount.also {
                (getItem(it - 1) as LoadMoreRendererData).also { data ->
                    // Updating current load more state
                    data.state = state
                    data.payload = payload
                }
                notifyItemChanged(it - 1)
            }
        } else {
            // There wasn't LoadMore view at the bottom, then create and add it
            insertItem(LoadMoreRendererData(state, payload))
        }
    }

    private fun removeLoadMoreRenderer() {
        if (hasLoadMoreProvider().not()) return // Early return
        if (isLastItemLoadMore()) {
            // Remove the LoadMore view that was at the bottom
            removeItemAt(itemCount - 1)
        }
    }

    /**
     * @return true: If last item is loadMore view
     *         false: If last item is not loadMore view
     */
    private fun isLastItemLoadMore(): Boolean {
        return itemCount.let { it > 0 && isLoadMoreData(getItemOrNull(it - 1)) }
    }

    private fun isLoadMoreData(data: UniversalRvData?): Boolean {
        return data is LoadMoreRendererData
    }

    private fun hasLoadMoreProvider(): Boolean {
        return loadMoreProvider != null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Defer the load more and footer checks through the handler
        handler.post { checkLoadMoreFor(position) }
    }

    private fun checkLoadMoreFor(position: Int) {
        // Check if should request loadMore
        loadMoreProvider?.let { provider ->
            if (itemCount - position <= loadMoreThreshold && provider.canLoadMore() && (loadMoreState == null || loadMoreState == LoadMoreRequestState.FINISHED)) {
                // STARTED is set before onLoadMoreRequest, so later binds during the request
                // cannot start a second request.
                notifyLoadMoreRequestState(LoadMoreRequestState.STARTED)
                provider.onLoadMoreRequest()
            }
        }

        // Check if should add footer
        footerProvider?.let { provider ->
            if (itemCount - position <= loadMoreThreshold && provider.isFooterEnabled()) {
                addFooterData()
            }
        }
    }

    // Handler used to defer the load more and footer checks
    val handler: Handler by lazy {
        Handler()
    }

    enum class LoadMoreRequestState {
        STARTED, ERROR, FINISHED
    }

    interface LoadMoreProvider {
        /**
         * LoadMoreView to display at the end of the list when the module requests for new data
         */
        fun createLoadMoreView(context: Context): LoadMoreViewHolder

        /**
         * True if this list can ask for data
         */
        fun canLoadMore(): Boolean

        /**
         * This is called by the list when it will require to load more data
         */
        fun onLoadMoreRequest(payload: Any? = null)
    }

    interface FooterProvider {
        /**
         * FooterView to display at the end of the list when the module requests for new data
         */
        fun createFooterView(context: Context): ItemViewHolder

        /**
         * True if showing the footer view is enabled currently
         */
        fun isFooterEnabled(): Boolean
    }
}
