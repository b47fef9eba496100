/*
 * Builds the RecyclerView holders for SnippetReferHeaderData items, and each holder gets its own
 * data-bound view model. The renderer is tied to SnippetReferHeaderData by class, and
 * createViewHolder hands the work to createBinding.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetReferHeaderBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetReferHeaderRenderer : BaseSimpleRenderer<SnippetReferHeaderData>(
    SnippetReferHeaderData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetReferHeaderData, SnippetReferHeaderViewModel> {
        return createBinding(parent!!)
    }

    fun createBinding(parent: ViewGroup): BindingViewHolder<SnippetReferHeaderData, SnippetReferHeaderViewModel> {
        // Passing false for attachToParent leaves the inflated view detached, because the
        // RecyclerView adds holder views itself.
        val binding = SnippetReferHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A fresh view model per holder keeps recycled holders from sharing state.
        val viewModel = SnippetReferHeaderViewModel()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
