/*
 * Renders recommended-search rows in a recycler list: each Data wraps one recommended search item,
 * holders are RecommendedSearchViewHolder instances built with the click listener passed to the
 * renderer, and binding forwards the item to the holder.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.viewholder.RecommendedSearchViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class RecommendedSearchViewRenderer(private val searchListener: RecommendedSearchViewHolder.ClickListener? = null) : ViewRenderer2<RecommendedSearchViewRenderer.Data, RecyclerView.ViewHolder>(RecommendedSearchViewRenderer.Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createSearchHolder(parent)
    }

    override fun bindView(data: Data, holder: RecyclerView.ViewHolder?) {
        // Relies on the holder being one built by createSearchHolder; a null holder leaves the row
        // unbound.
        bindSearch(data, holder as RecommendedSearchViewHolder?)
    }

    fun bindSearch(item: Data, holder: RecommendedSearchViewHolder?) {
        holder?.bind(item)
    }

    fun createSearchHolder(parent: ViewGroup): RecommendedSearchViewHolder {
        // The same listener, possibly null, goes to every holder this renderer creates.
        return RecommendedSearchViewHolder(parent, searchListener)
    }

    data class Data(
            val data: AutoSuggestData.RecommendedSearchData
    ) : UniversalRvData
}
