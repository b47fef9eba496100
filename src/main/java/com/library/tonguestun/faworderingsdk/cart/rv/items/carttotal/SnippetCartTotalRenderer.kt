/*
 * Builds view holders for cart total rows. Each call inflates a fresh SnippetCartTotalBinding
 * without attaching it to the parent. It then creates a new SnippetCartTotalViewModel and binds it
 * to the layout, so every holder owns its own view model.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetCartTotalBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetCartTotalRenderer : BaseSimpleRenderer<SnippetCartTotalData>(SnippetCartTotalData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetCartTotalData, SnippetCartTotalViewModel> {
        return inflateHolder(parent!!)
    }

    fun inflateHolder(
        parent: ViewGroup
    ): BindingViewHolder<SnippetCartTotalData, SnippetCartTotalViewModel> {
        val binding =
            SnippetCartTotalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val viewModel = SnippetCartTotalViewModel()
        // Binding expressions in the layout read their values through this view model.
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
