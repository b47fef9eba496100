/*
 * Builds holders for the two-action row: each inflates the layout, creates a new view model, gives
 * it the renderer's listener and binds it. createViewHolder just calls createSnippetHolder.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetOrderActionBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetOrderActionViewRenderer(
    private val listener: SnippetOrderActionViewModel.SnippetOrderActionListener?
) : BaseSimpleRenderer<SnippetOrderActionData>(SnippetOrderActionData::class.java) {

    override fun createViewHolder(p: ViewGroup): BindingViewHolder<SnippetOrderActionData, SnippetOrderActionViewModel> {
        return createSnippetHolder(p)
    }

    fun createSnippetHolder(
        parent: ViewGroup
    ): BindingViewHolder<SnippetOrderActionData, SnippetOrderActionViewModel> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // False keeps the view detached; RecyclerView attaches item views itself.
        val binding = SnippetOrderActionBinding.inflate(layoutInflater, parent, false)
        val viewModel = SnippetOrderActionViewModel()
        // The listener must be set here, since setItem never supplies one; without it, triggers do
        // nothing.
        viewModel.setListener(listener)
        binding.setData(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
