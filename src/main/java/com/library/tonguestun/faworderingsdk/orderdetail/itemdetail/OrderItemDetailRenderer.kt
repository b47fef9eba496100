/*
 * Builds the view holder for order item detail rows: it inflates the item detail binding, attaches
 * a new OrderItemDetailViewModel to it, and returns both as one BindingViewHolder, through which
 * the base renderer binds OrderItemDetailData.
 */
package com.library.tonguestun.faworderingsdk.orderdetail.itemdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.OrderItemDetailBinding
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails.OrderItemDetailData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails.OrderItemDetailViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class OrderItemDetailRenderer : BaseSimpleRenderer<OrderItemDetailData>(OrderItemDetailData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<OrderItemDetailData, OrderItemDetailViewModel> {
        return createItemHolder(parent)
    }

    fun createItemHolder(parent: ViewGroup): BindingViewHolder<OrderItemDetailData, OrderItemDetailViewModel> {
        // The row is inflated with attachToRoot false because the RecyclerView adds it itself, and
        // each holder gets its own view model, so rows never share view state.
        val binding = OrderItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = OrderItemDetailViewModel()
        binding.setItemDetail(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
