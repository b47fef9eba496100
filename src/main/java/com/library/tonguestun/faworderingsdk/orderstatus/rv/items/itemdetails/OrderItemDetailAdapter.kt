/*
 * Builds view holders for OrderItemDetailData rows. Each holder pairs a freshly inflated
 * SnippetItemDetailShortBinding with its own new OrderItemDetailViewModel, which is set as the
 * binding's itemDetails variable.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetItemDetailShortBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class OrderItemDetailAdapter : BaseSimpleRenderer<OrderItemDetailData>(OrderItemDetailData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<OrderItemDetailData, OrderItemDetailViewModel> {
        return createItemRenderer(parent)
    }

    fun createItemRenderer(parent: ViewGroup): BindingViewHolder<OrderItemDetailData, OrderItemDetailViewModel> {
        // attachToParent is false because the RecyclerView adds the view itself, while passing the
        // parent still lets its layout params apply.
        val binding = SnippetItemDetailShortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemDetails = OrderItemDetailViewModel()
        binding.setItemDetails(itemDetails)
        return BindingViewHolder(binding, itemDetails)
    }
}
