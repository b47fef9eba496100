/*
 * Builds view holders for counter-feature rows in a recycler list. Each holder inflates the
 * counter feature layout, creates a new view model and binds it to that layout, then pairs the
 * binding and the model in a BindingViewHolder. The base renderer is keyed to
 * SnippetCounterFeatureData through its constructor argument.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.counterfeature

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.CounterFeatureBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetCounterFeatureRenderer : BaseSimpleRenderer<SnippetCounterFeatureData>(SnippetCounterFeatureData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetCounterFeatureData, SnippetCounterFeatureViewModel> {
        return createRenderData(parent)
    }

    fun createRenderData(parent: ViewGroup): BindingViewHolder<SnippetCounterFeatureData, SnippetCounterFeatureViewModel> {
        // The false argument leaves the view unattached, so the RecyclerView adds it to the parent
        // itself.
        val binding = CounterFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = SnippetCounterFeatureViewModel()
        binding.setViewModel(viewModel)

        return BindingViewHolder(binding, viewModel)
    }
}
