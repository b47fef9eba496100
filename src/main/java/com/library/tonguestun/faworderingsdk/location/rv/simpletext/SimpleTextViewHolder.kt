/*
 * Gives a typed SimpleTextViewHolder and a create factory that repeat the renderer's steps. The
 * factory inflates the SimpleText binding unattached, makes one SimpleTextViewModel for this
 * holder, hands it the optional interaction and sets it on the binding.
 */
package com.library.tonguestun.faworderingsdk.location.rv.simpletext

import android.view.LayoutInflater
import android.view.ViewGroup

import com.library.tonguestun.faworderingsdk.databinding.SimpleTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SimpleTextViewHolder(
    binding: SimpleTextBinding,
    viewModel: SimpleTextViewModel
) : BindingViewHolder<SimpleTextData, SimpleTextViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup, interaction: SimpleTextViewModel.Interaction? = null): SimpleTextViewHolder {
            // Passing false leaves attaching the row view to the RecyclerView, which adds it to
            // the parent itself.
            val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = SimpleTextViewModel()
            interaction?.let { viewModel.setInteraction(it) }
            binding.setViewModel(viewModel)
            return SimpleTextViewHolder(binding, viewModel)
        }
    }
}
