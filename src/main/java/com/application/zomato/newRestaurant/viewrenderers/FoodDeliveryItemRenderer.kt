/*
 * Renders food delivery snippet rows. It inflates item_res_food_delivery_snippet into a
 * FoodDeliveryItemViewHolder, and on each bind it runs the base bind and then passes the item to
 * the holder's bind. No listener is involved: the holder receives only the view and, later, the
 * data.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.FoodDeliveryItemRendererData
import com.application.zomato.newRestaurant.viewholders.FoodDeliveryItemViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class FoodDeliveryItemRenderer : ViewRenderer2<FoodDeliveryItemRendererData, RecyclerView.ViewHolder>(FoodDeliveryItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    override fun bindView(data: FoodDeliveryItemRendererData, holder: RecyclerView.ViewHolder?) {
        bindItem(data as FoodDeliveryItemRendererData, holder as FoodDeliveryItemViewHolder?)
    }

    fun bindItem(item: FoodDeliveryItemRendererData, holder: FoodDeliveryItemViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips this step, but the base bindView above has already run.
        holder?.bind(item)
    }

    fun inflateHolder(parent: ViewGroup): FoodDeliveryItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_food_delivery_snippet, parent, false)
        return FoodDeliveryItemViewHolder(view)
    }
}
