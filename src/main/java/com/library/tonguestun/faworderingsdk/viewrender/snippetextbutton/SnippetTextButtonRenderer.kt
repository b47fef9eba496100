/*
 * Builds view holders for SnippetTextButtonData rows by inflating the text-with-button layout and
 * binding it to a new view model. That view model carries the renderer's listener, so taps from
 * every row reach one handler.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetTextWithButtonBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetTextButtonRenderer(private val listener: SnippetTextButtonViewModel.SnippetTextButtonListener?): BaseSimpleRenderer<SnippetTextButtonData>(SnippetTextButtonData::class.java) {
    override fun createViewHolder(group: ViewGroup): BindingViewHolder<SnippetTextButtonData, SnippetTextButtonViewModel> {
        return createBindingViewHolder(group);
    }

    fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<SnippetTextButtonData, SnippetTextButtonViewModel> {
        // The row is inflated without attaching to the parent, because the RecyclerView adds row
        // views itself.
        val itemBinding =  SnippetTextWithButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        val viewModel = SnippetTextButtonViewModel()
        // Each holder gets its own view model, but all of them share this one listener, which may
        // be null.
        viewModel.setListener(listener)
        itemBinding.setViewModel(viewModel)
        return BindingViewHolder<SnippetTextButtonData, SnippetTextButtonViewModel>(itemBinding, viewModel)
    }
}
