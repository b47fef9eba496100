/*
 * Builds view holders for search rows. Each request inflates the search item layout and makes a
 * new SearchItemViewModel wired to the renderer's click listener and callback. It then binds that
 * model to the layout and pairs both in a BindingViewHolder. All holders made by one renderer
 * share the same listener and callback, and either may be null.
 */
package com.library.tonguestun.faworderingsdk.home.rv.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SearchItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SearchItemRenderer(
    private val searchClickListener: SearchItemViewModel.SearchClickListener? = null,
    private val callback: SearchItemViewModel.SearchCallback? = null
) : BaseSimpleRenderer<SearchItemData>(SearchItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchItemData, SearchItemViewModel> {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<SearchItemData, SearchItemViewModel> {
        return inflateHolder(parent, this.searchClickListener, callback)
    }

    private fun inflateHolder(
        parent: ViewGroup,
        searchClickListener: SearchItemViewModel.SearchClickListener?,
        callback: SearchItemViewModel.SearchCallback?
    ): BindingViewHolder<SearchItemData, SearchItemViewModel> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view is not attached to parent here, since the RecyclerView adds item views itself.
        val searchItemBinding = SearchItemBinding.inflate(layoutInflater, parent, false)
        val searchItemViewModel = SearchItemViewModel(searchClickListener, callback)
        searchItemBinding.setModel(searchItemViewModel)
        return BindingViewHolder(searchItemBinding, searchItemViewModel)
    }
}
