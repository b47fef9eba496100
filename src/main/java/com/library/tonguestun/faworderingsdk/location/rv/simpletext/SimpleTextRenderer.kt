/*
 * Builds the row holder for SimpleTextData. It inflates the binding without attaching it, creates
 * a new SimpleTextViewModel for each holder, passes along the optional interaction and sets the
 * model on the binding, so layout expressions read from it.
 */
package com.library.tonguestun.faworderingsdk.location.rv.simpletext

import android.view.LayoutInflater
import android.view.ViewGroup

import com.library.tonguestun.faworderingsdk.databinding.SimpleTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SimpleTextRenderer(
    private val interaction: SimpleTextViewModel.Interaction? = null
) : BaseSimpleRenderer<SimpleTextData>(SimpleTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SimpleTextData, SimpleTextViewModel> {
        val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = SimpleTextViewModel()
        // With no interaction, the model's interaction stays null and onSelect does nothing.
        interaction?.let { viewModel.setInteraction(it) }
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
