/*
 * Builds rating row holders: each inflates the rating layout, makes a fresh view model holding the
 * renderer's listener, and binds the two together. createViewHolder only delegates to
 * createRatingHolder, so both paths give the same kind of holder.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.OrderDeliveryRatingItemBinding
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class OrderRatingViewRenderer(private val ratingListener: SushiRatingBar.OnRatingChangeListener?) :
    BaseSimpleRenderer<OrderRatingData>(OrderRatingData::class.java) {

    override fun createViewHolder(p: ViewGroup): BindingViewHolder<OrderRatingData, OrderRatingViewModel> {
        return createRatingHolder(p)
    }

    fun createRatingHolder(
        parent: ViewGroup,
    ): BindingViewHolder<OrderRatingData, OrderRatingViewModel> {
        // parent supplies only layout params here; RecyclerView attaches item views itself, so
        // attachToRoot stays false.
        val binding = OrderDeliveryRatingItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // One view model per holder, while the same listener instance is shared by every row this
        // renderer builds.
        val vm = OrderRatingViewModel(ratingListener)
        binding.setRatingItem(vm)

        return BindingViewHolder(binding, vm)
    }
}
