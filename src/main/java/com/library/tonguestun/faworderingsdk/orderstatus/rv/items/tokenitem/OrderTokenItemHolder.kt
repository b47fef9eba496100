/*
 * Wraps an order token row's binding and view model, with a factory that builds and links them.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.tokenitem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.library.tonguestun.faworderingsdk.databinding.OrderTokenItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class OrderTokenItemHolder(binding: OrderTokenItemBinding, viewModel: OrderTokenItemViewModel):
    BindingViewHolder<OrderTokenItemData, OrderTokenItemViewModel>(binding, viewModel) {

    companion object Factory {
        /**
         * Inflates without attaching to the parent, creates a view model holding the listener, and
         * sets it on the binding before the holder wraps both; with a null listener, clicks do
         * nothing.
         */
        fun create(parent: ViewGroup, eventListener: EventListener?): OrderTokenItemHolder {
            val binding = OrderTokenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = OrderTokenItemViewModel(eventListener)
            binding.setViewModel(viewModel)
            return OrderTokenItemHolder(binding, viewModel)
        }
    }
}
