/*
 * Renders ZSwitchItemData rows: each created holder gets a fresh ZSwitchViewModel bound to an
 * inflated switch layout. Every one of those view models shares the renderer's single optional
 * listener, which receives the toggles.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.zswitch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.ZSwitchItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * The listener may be null, in which case toggles only update the row's own data.
 */
class ZSwitchRenderer(private val listener: ZSwitchViewModel.ZSwitchCheckListener? = null)
    : BaseSimpleRenderer<ZSwitchItemData>(ZSwitchItemData::class.java) {

    public override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ZSwitchItemData, ZSwitchViewModel> {
        return newViewHolder(parent)
    }


    fun newViewHolder(parent: ViewGroup): BindingViewHolder<ZSwitchItemData, ZSwitchViewModel> {
        val binding: ZSwitchItemBinding = ZSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = ZSwitchViewModel(listener)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
