/*
 * Renders restaurant event rows. inflateHolder inflates res_item_events_layout into an
 * EventItemViewHolder that carries the click listener, and each bind runs the base bind before
 * handing the item to the holder's bindEvent.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemRendererData
import com.application.zomato.newRestaurant.viewholders.EventItemViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The listener is nullable and is passed through unchanged, so holders can be created without one.
 */
class RestaurantEventItemRenderer(private val interactionListener: EventItemViewHolder.EventClickListener?) : ViewRenderer2<RestaurantEventItemRendererData, RecyclerView.ViewHolder>(RestaurantEventItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    override fun bindView(data: RestaurantEventItemRendererData, holder: RecyclerView.ViewHolder?) {
        bindItem(data as RestaurantEventItemRendererData, holder as EventItemViewHolder?)
    }

    fun bindItem(item: RestaurantEventItemRendererData, holder: EventItemViewHolder?) {
        super.bindView(item, holder)
        // This step is skipped when the holder is null, but the base bind above still runs.
        holder?.bindEvent(item)
    }

    fun inflateHolder(parent: ViewGroup): EventItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.res_item_events_layout, parent, false)
        return EventItemViewHolder(view, interactionListener)
    }

}
