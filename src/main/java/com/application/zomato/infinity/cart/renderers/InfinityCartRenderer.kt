/*
 * Builds RecyclerView view holders for InfinityCartVM.ItemData rows. It inflates
 * InfinityCartBinding, binds a new InfinityCartVM wired to the shared interaction LiveData, and
 * wraps both in a BindingViewHolder.
 */
package com.application.zomato.infinity.cart.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.InfinityCartBinding
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityCartVM
import com.application.zomato.infinity.misc.viewmodels.InfinityCartVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class InfinityCartRenderer(liveDataViewInteraction : MutableLiveData<InteractionModel>)
    : BaseSimpleRenderer<ItemData>(ItemData::class.java) {

    /**
     * Every InfinityCartVM this renderer creates gets this same LiveData instance.
     */
    private val viewInteraction = liveDataViewInteraction

    /**
     * Delegates to createItemHolder, which returns the typed holder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createItemHolder(parent)
    }

    /**
     * Builds a new view model for each holder, not one for the whole renderer. The layout is
     * inflated with attachToParent false, so the RecyclerView adds the view itself.
     */
    open fun createItemHolder(parent: ViewGroup): BindingViewHolder<ItemData, InfinityCartVM> {
        val layoutBinding = InfinityCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityCartVM(viewInteraction)
        layoutBinding.setViewModel(viewModel)
        return BindingViewHolder(layoutBinding, viewModel)
    }
}
