/*
 * Builds view holders for booking history rows in a recycler list. Each holder inflates the
 * history row binding and gets its own InfinityHistoryVM, but all of them share the renderer's
 * liveDataViewInteraction, so a tap on any row reaches one observer.
 */
package com.application.zomato.infinity.history.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.InfinityHistoryBinding
import com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM
import com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM.Companion.ItemData
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class HistoryItemRenderer(
    private val liveDataViewInteraction: MutableLiveData<InteractionModel>
) : BaseSimpleRenderer<ItemData>(ItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createItemHolder(parent)

    fun createItemHolder(
        parent: ViewGroup
    ): BindingViewHolder<ItemData, InfinityHistoryVM> {
        // The row is not attached to parent here, because the RecyclerView adds item views itself.
        val binding = InfinityHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vm = InfinityHistoryVM(liveDataViewInteraction)
        binding.setViewModel(vm)
        return BindingViewHolder(binding, vm)
    }
}
