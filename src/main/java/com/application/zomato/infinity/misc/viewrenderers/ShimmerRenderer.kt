/*
 * Supplies placeholder rows for ShimmerData: createViewHolder delegates to inflateViewHolder,
 * which inflates the shimmer layout and binds a new InfinityShimmerVM, taking no interaction
 * handler, before wrapping both in a BindingViewHolder.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ShimmerLayoutBinding
import com.application.zomato.infinity.misc.viewmodels.InfinityShimmerVM
import com.application.zomato.infinity.misc.viewmodels.InfinityShimmerVM.Companion.ShimmerData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * No constructor arguments, so one renderer instance needs no shared state.
 */
class ShimmerRenderer: BaseSimpleRenderer<ShimmerData>(ShimmerData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ShimmerData, InfinityShimmerVM> {
        // The parent supplies layout params only; RecyclerView attaches the view.
        val binding = ShimmerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityShimmerVM()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
