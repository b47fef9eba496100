/*
 * Supplies spacer rows for SpaceVM.ItemData: createViewHolder delegates to inflateViewHolder,
 * which inflates the space layout, creates a SpaceVM with no interaction handler and sets it on
 * the binding before wrapping both in a BindingViewHolder.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemSpaceBinding
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.application.zomato.infinity.misc.viewmodels.SpaceVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * Stateless, so one instance can serve any number of rows.
 */
class SpaceRenderer: BaseSimpleRenderer<ItemData>(ItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ItemData, SpaceVM> {
        val binding = ListItemSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets its own view model instance.
        val viewModel = SpaceVM()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
