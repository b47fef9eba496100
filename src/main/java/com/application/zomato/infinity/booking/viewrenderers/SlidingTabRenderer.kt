/*
 * Renders InfinitySlidingTabVM item data as a sliding tab row. Each holder inflates the tab layout
 * and binds a new InfinitySlidingTabVM built with the renderer's interactions LiveData. Binding
 * data to the holder is left to the base renderer.
 */
package com.application.zomato.infinity.booking.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemSlidingTabBinding
import com.application.zomato.infinity.booking.viewmodels.InfinitySlidingTabVM
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SlidingTabRenderer(private val interactions: MutableLiveData<InteractionModel>) : BaseSimpleRenderer<InfinitySlidingTabVM.Companion.ItemData>(InfinitySlidingTabVM.Companion.ItemData::class.java){

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup) : BindingViewHolder<InfinitySlidingTabVM.Companion.ItemData, InfinitySlidingTabVM>{
        val binding = ListItemSlidingTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One view model per holder; all of them share the interactions LiveData passed to this
        // renderer.
        val slidingTabVM = InfinitySlidingTabVM(interactions)
        binding.setViewModel(slidingTabVM)
        return BindingViewHolder(binding, slidingTabVM)
    }
}
