/*
 * Row holder for an order's total payment line.
 */
package com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.library.tonguestun.faworderingsdk.databinding.TotalPaymentItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TotalPaymentViewHolder(
    binding: TotalPaymentItemBinding,
    viewModel: TotalPaymentViewModel
) : BindingViewHolder<TotalPaymentData, TotalPaymentViewModel>(binding, viewModel) {

    companion object {
        /**
         * Inflates the row unattached, builds a TotalPaymentViewModel with the given listener,
         * sets it as the binding's item, and wraps both in the holder. The listener may be null,
         * and then taps send nothing.
         */
        fun create(parent: ViewGroup, listener: EventListener?): TotalPaymentViewHolder {
            val binding = TotalPaymentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val viewModel = TotalPaymentViewModel(listener)
            binding.setItem(viewModel)
            return TotalPaymentViewHolder(binding, viewModel)
        }
    }
}
