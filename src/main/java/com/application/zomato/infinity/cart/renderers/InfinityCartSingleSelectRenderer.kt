/*
 * Builds RecyclerView view holders for single-select cart rows of
 * InfinityCartSingleSelectVM.ItemData. Each holder gets an inflated
 * InfinityCartSingleSelectBinding and a new InfinityCartSingleSelectVM that shares the interaction
 * LiveData passed to the renderer.
 */
package com.application.zomato.infinity.cart.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.InfinityCartSingleSelectBinding
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM
import com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class InfinityCartSingleSelectRenderer(liveDataViewInteraction : MutableLiveData<InteractionModel>)
    : BaseSimpleRenderer<ItemData>(ItemData::class.java) {

    /**
     * Kept so that every view model this renderer creates receives the same LiveData instance.
     */
    private val viewInteraction = liveDataViewInteraction

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createItemHolder(parent)
    }

    /**
     * Sets the view model on the binding before wrapping it, so the holder starts with both
     * linked. Inflating with attachToParent false leaves attaching to the RecyclerView.
     */
    open fun createItemHolder(parent: ViewGroup): BindingViewHolder<ItemData, InfinityCartSingleSelectVM> {
        val layoutBinding = InfinityCartSingleSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityCartSingleSelectVM(viewInteraction)
        layoutBinding.setViewModel(viewModel)
        return BindingViewHolder(layoutBinding, viewModel)
    }
}
