/*
 * Creates the holder for event-timing rows, which binds RestaurantIconTextData through a
 * ResTitleIconViewModel. The create method inflates layout_event_timing, attaches a new view model
 * and returns a base BindingViewHolder rather than this subclass.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.EventTimingBinding
import com.application.zomato.newRestaurant.models.RestaurantIconTextData
import com.application.zomato.newRestaurant.viewmodel.ResTitleIconViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class EventTimingViewHolder(mBinding : EventTimingBinding, viewModel: ResTitleIconViewModel)
    : BindingViewHolder<RestaurantIconTextData, ResTitleIconViewModel>(mBinding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, baseInteraction: AdapterListener): BindingViewHolder<RestaurantIconTextData, ResTitleIconViewModel> {
            val mLayoutInflater : LayoutInflater = LayoutInflater.from(parent.context)
            // The layout is inflated without being attached to the parent, and then bound with
            // EventTimingBinding.bind.
            val mBinding : EventTimingBinding = EventTimingBinding.bind(mLayoutInflater.inflate(R.layout.layout_event_timing, parent, false))
            // The safe cast gives the view model a null listener when baseInteraction does not
            // implement ResTitleIconViewModel.Listener.
            mBinding.viewModel =  ResTitleIconViewModel(baseInteraction as? ResTitleIconViewModel.Listener)
            return BindingViewHolder<RestaurantIconTextData, ResTitleIconViewModel>(mBinding, mBinding.viewModel)
        }
    }
}
