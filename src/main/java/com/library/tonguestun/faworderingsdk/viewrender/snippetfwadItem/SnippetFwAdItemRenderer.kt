/*
 * Creates view holders for ad rows by inflating the ad item layout and binding it to a new view
 * model per row. Every view model shares the renderer's listener, which may be null.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.FwAdItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetFwAdItemRenderer(private val listener: SnippetFwAdItemListener?) :
    BaseSimpleRenderer<SnippetFwAdItemData>(SnippetFwAdItemData::class.java) {
    override fun createViewHolder(group: ViewGroup): BindingViewHolder<SnippetFwAdItemData, SnippetFwAdItemViewModel> {
        return createBindingViewHolder(group)
    }

    fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<SnippetFwAdItemData, SnippetFwAdItemViewModel> {
        // The row is not attached to the parent here, because the RecyclerView attaches row views
        // itself.
        val itemBinding = FwAdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        // With a null listener, taps on these rows have no effect.
        val viewModel = SnippetFwAdItemViewModel(listener)
        itemBinding.setViewModel(viewModel)
        return BindingViewHolder<SnippetFwAdItemData, SnippetFwAdItemViewModel>(itemBinding, viewModel)
    }
}
