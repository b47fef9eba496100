/*
 * Connects the order-status row layout to its view model. The factory inflates the binding,
 * creates a MyOrdersStatusItemViewModel around the repository listener, and sets that view model
 * on the binding. Only then does it build the holder, so the binding and holder share one view
 * model.
 */
package com.library.tonguestun.faworderingsdk.myorders.rv.items.status

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.library.tonguestun.faworderingsdk.databinding.OrderStatusRepeatBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MyOrdersStatusHolder(binding: OrderStatusRepeatBinding, viewModel: MyOrdersStatusItemViewModel) :
    BindingViewHolder<OrderStatusWithRepeatOrderData, MyOrdersStatusItemViewModel>(binding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, repository: EventListener?): MyOrdersStatusHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = OrderStatusRepeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = MyOrdersStatusItemViewModel(repository)
            // Setting this before returning lets the layout's expressions call the view model's
            // methods as soon as an item is bound.
            binding.setViewModel(viewModel)
            return MyOrdersStatusHolder(binding, viewModel)
        }
    }
}
