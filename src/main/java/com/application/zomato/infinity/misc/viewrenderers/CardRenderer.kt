/*
 * Supplies list rows for InfinityCardVM.ItemData: createViewHolder delegates to inflateViewHolder,
 * which inflates the card layout, creates an InfinityCardVM around the renderer's listener and
 * binds it before wrapping both in a BindingViewHolder.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.InfinityCardBinding
import com.application.zomato.infinity.misc.viewmodels.InfinityCardVM
import com.application.zomato.infinity.misc.viewmodels.InfinityCardVM.Companion.ItemData
import com.application.zomato.infinity.misc.viewmodels.InfinityCardVM.InteractionListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * The nullable listener is shared by every card view model this renderer creates.
 */
class CardRenderer(private val  listener: InteractionListener?): BaseSimpleRenderer<ItemData>(ItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ItemData, InfinityCardVM> {
        val binding = InfinityCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A fresh view model per holder keeps one row's state from leaking into another.
        val viewModel = InfinityCardVM(listener)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
