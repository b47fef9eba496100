/*
 * Supplies title, subtitle and value rows for InfinityTitleSubTitleVM.ItemData: createViewHolder
 * delegates to inflateViewHolder, which inflates the layout, creates an InfinityTitleSubTitleVM
 * with no interaction handler and binds it before wrapping both in a BindingViewHolder.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemTitleSubtitleValueBinding
import com.application.zomato.infinity.misc.viewmodels.InfinityTitleSubTitleVM
import com.application.zomato.infinity.misc.viewmodels.InfinityTitleSubTitleVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * Takes no constructor arguments, so these rows are not given any interaction channel.
 */
class TitleSubTitleRenderer: BaseSimpleRenderer<ItemData>(ItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ItemData, InfinityTitleSubTitleVM> {
        val binding = ListItemTitleSubtitleValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A new view model per holder keeps row state separate.
        val viewModel = InfinityTitleSubTitleVM()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
