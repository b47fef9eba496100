/*
 * Creates rows for OrderActiveStateItemRendererData by inflating item_res_order_active_layout into
 * an OrderActiveStateViewHolder. Each holder keeps the renderer's
 * RestaurantAdapterInteractionImpl, so all of them share one listener.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderActiveStateItemRendererData
import com.application.zomato.newRestaurant.viewholders.OrderActiveStateViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class OrderActiveStateItemRenderer (private val restaurantInteractionListener: RestaurantAdapterInteractionImpl):ViewRenderer2<OrderActiveStateItemRendererData,OrderActiveStateViewHolder>(OrderActiveStateItemRendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup): OrderActiveStateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_order_active_layout, parent, false)
        val vh =  OrderActiveStateViewHolder(view,restaurantInteractionListener)
        return  vh
    }

    /**
     * Only the holder's bind runs here: unlike the other ViewRenderer2 renderers in this package,
     * super.bindView is not called. A null holder is skipped.
     */
    override fun bindView(item: OrderActiveStateItemRendererData, holder: OrderActiveStateViewHolder?,) {
        holder?.bind(item)
    }
}
