/*
 * Builds view holders for SnippetImageTextData rows. The base renderer is given the data class,
 * and createViewHolder delegates to createHolder. createHolder inflates the layout binding and
 * pairs it with a new SnippetImageTextViewModel in a BindingViewHolder.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.tonguestun.faworderingsdk.databinding.SnippetImageTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetImageTextRenderer : BaseSimpleRenderer<SnippetImageTextData>(SnippetImageTextData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetImageTextData, SnippetImageTextViewModel> = createHolder(parent)

    fun createHolder(parent: ViewGroup): BindingViewHolder<SnippetImageTextData, SnippetImageTextViewModel> {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = SnippetImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = SnippetImageTextViewModel()
        // Each holder gets its own view model, so rows never share state.
        binding.setItem(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
