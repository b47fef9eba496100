/*
 * Builds view holders for SnippetImageWithTwoTextData rows. The renderer is registered with that
 * data class, and createViewHolder forwards to createHolder. createHolder inflates the binding,
 * creates a SnippetImageWithTwoTextViewModel, sets it on the binding and wraps both in a
 * BindingViewHolder.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetimagewithtwotext

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.tonguestun.faworderingsdk.databinding.SnippetImageWithTwoTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetImageWithTwoTextRenderer : BaseSimpleRenderer<SnippetImageWithTwoTextData>(
    SnippetImageWithTwoTextData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetImageWithTwoTextData, SnippetImageWithTwoTextViewModel> = createHolder(parent)

    fun createHolder(parent: ViewGroup):
            BindingViewHolder<SnippetImageWithTwoTextData, SnippetImageWithTwoTextViewModel> {
        // Inflates against the parent without attaching, so the RecyclerView can add the view
        // itself later.
        val binding = SnippetImageWithTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = SnippetImageWithTwoTextViewModel()
        // A new view model for each holder keeps row state separate.
        binding.setItem(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
