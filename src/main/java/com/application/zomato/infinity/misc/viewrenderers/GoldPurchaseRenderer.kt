/*
 * Supplies list rows for InfinityGoldPurchaseVM.ItemData: createViewHolder delegates to
 * inflateViewHolder, which inflates the layout, creates an InfinityGoldPurchaseVM around the
 * shared interaction LiveData and binds it before returning the holder.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.GoldPurchaseBinding
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM
import com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * Unlike the button and text renderers, the interaction LiveData here is required and has no null
 * default.
 */
class GoldPurchaseRenderer(private val  liveDataViewInteraction: MutableLiveData<InteractionModel>): BaseSimpleRenderer<ItemData>(ItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ItemData, InfinityGoldPurchaseVM> {
        val binding = GoldPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityGoldPurchaseVM(liveDataViewInteraction)
        // This layout names its binding variable vm, so the setter is setVm rather than
        // setViewModel.
        binding.setVm(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
