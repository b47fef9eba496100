/*
 * Shows RestaurantSectionBookingRendererData rows. createViewHolder inflates
 * item_res_upcoming_booking into a RestaurantSectionBookingViewHolder that holds the shared
 * interaction listener. bindView casts the holder and calls bindItem, which runs the base binding
 * before the holder binds the item.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionBookingRendererData
import com.application.zomato.newRestaurant.viewholders.RestaurantSectionBookingViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class SectionBookingViewRenderer(private val interactionListener: RestaurantAdapterInteractionImpl) :
    ViewRenderer2<RestaurantSectionBookingRendererData, RecyclerView.ViewHolder>(RestaurantSectionBookingRendererData::class.java) {

    /**
     * The data is already typed, so only the holder cast matters: a holder this renderer did not
     * create throws ClassCastException.
     */
    override fun bindView(data: RestaurantSectionBookingRendererData, holder: RecyclerView.ViewHolder?) =
        bindItem(data as RestaurantSectionBookingRendererData, holder as RestaurantSectionBookingViewHolder?)

    /**
     * The base binding always runs, and a null holder skips only the holder's own bind.
     */
    fun bindItem(item: RestaurantSectionBookingRendererData, holder: RestaurantSectionBookingViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateViewHolder(parent)

    /**
     * Every holder shares the same listener instance, so item interactions all reach one handler.
     */
    fun inflateViewHolder(parent: ViewGroup) = RestaurantSectionBookingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_res_upcoming_booking, parent, false),
        interactionListener
    )
}
