/*
 * Creates list view holders for SnippetTwoTextData by inflating the generated
 * SnippetTwoTextBinding and attaching a fresh SnippetTwoTextViewModel, so each holder owns its own
 * view model.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippettwotext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetTwoTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

internal class SnippetTwoTextViewRenderer :
    BaseSimpleRenderer<SnippetTwoTextData>(SnippetTwoTextData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetTwoTextData, SnippetTwoTextViewModel> {
        return inflateHolder(parent)
    }

    fun inflateHolder(parent: ViewGroup): BindingViewHolder<SnippetTwoTextData, SnippetTwoTextViewModel> {
        // Inflates without attaching to the parent, because the list adds the view itself.
        val binding = SnippetTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = SnippetTwoTextViewModel()
        // Setting the view model on the binding lets the layout read its getters.
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
