/*
 * Creates rows for OrderInactiveSateItemRendererData. createViewHolder inflates
 * item_res_order_inactive into an OrderInactiveViewHolder that holds the renderer's shared
 * RestaurantAdapterInteractionImpl, and bindView fills that holder with the item.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderInactiveSateItemRendererData
import com.application.zomato.newRestaurant.viewholders.OrderInactiveViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class OrderInactiveStateItemRenderer (private val restaurantInteractionListener: RestaurantAdapterInteractionImpl):ViewRenderer2<OrderInactiveSateItemRendererData,OrderInactiveViewHolder>(OrderInactiveSateItemRendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup): OrderInactiveViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_order_inactive, parent, false)
        return OrderInactiveViewHolder(view,restaurantInteractionListener)
    }

    override fun bindView(item: OrderInactiveSateItemRendererData, holder: OrderInactiveViewHolder?,) {
            // The base bindView runs before bindOrderInactiveData, so the holder's own data is
            // applied last. The safe call skips a null holder.
            super.bindView(item, holder)
             holder?.bindOrderInactiveData(item)
    }
}
