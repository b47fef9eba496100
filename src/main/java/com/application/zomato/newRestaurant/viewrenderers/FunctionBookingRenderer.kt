/*
 * Turns FunctionBookingItemRendereData items into list rows. createViewHolder inflates
 * item_res_function_booking without attaching it to the parent. It wraps the view in a
 * FunctionBookingViewHolder that keeps the listener given to the renderer, so every holder this
 * renderer makes shares one RestaurantAdapterInteractionImpl. bindView runs the base binding
 * first, then hands the item to the holder.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.FunctionBookingItemRendereData
import com.application.zomato.newRestaurant.viewholders.FunctionBookingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class FunctionBookingRenderer(private val restaurantInteractionListener: RestaurantAdapterInteractionImpl):ViewRenderer2<FunctionBookingItemRendereData,FunctionBookingViewHolder>(FunctionBookingItemRendereData::class.java) {
    override fun createViewHolder(parent: ViewGroup): FunctionBookingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_function_booking, parent, false)
        val vh =  FunctionBookingViewHolder(view,restaurantInteractionListener)
        return  vh
    }

    override fun bindView(
    item: FunctionBookingItemRendereData, holder: FunctionBookingViewHolder?,
    ) {
        super.bindView(item, holder)
        // A null holder is skipped by the safe call, so nothing is bound.
        holder?.bind(item)
    }

}
