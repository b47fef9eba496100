/*
 * Shows RestaurantSectionDescriptionData rows. createViewHolder inflates
 * item_res_description_snippet into a RestaurantSectionDescriptionViewHolder that takes no
 * listener. bindView casts the holder and forwards to bindItem, which only calls the holder's
 * bind.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionDescriptionData
import com.application.zomato.newRestaurant.viewholders.RestaurantSectionDescriptionViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class SectionDescriptionViewRenderer :
    ViewRenderer2<RestaurantSectionDescriptionData, RecyclerView.ViewHolder>(RestaurantSectionDescriptionData::class.java) {

    /**
     * A holder of any other type throws ClassCastException, while a null holder is allowed
     * through.
     */
    override fun bindView(data: RestaurantSectionDescriptionData, holder: RecyclerView.ViewHolder?) =
        bindItem(data as RestaurantSectionDescriptionData, holder as RestaurantSectionDescriptionViewHolder?)

    override fun createViewHolder(group: ViewGroup) = inflateViewHolder(group)

    /**
     * Unlike the other ViewRenderer2 renderers here, super.bindView is not called, so only the
     * holder's bind fills the row, and a null holder does nothing.
     */
    fun bindItem(item: RestaurantSectionDescriptionData, holder: RestaurantSectionDescriptionViewHolder?) {
        holder?.bind(item)
    }

    /**
     * attachToRoot is false so that the RecyclerView can attach the row itself.
     */
    fun inflateViewHolder(parent: ViewGroup) =
        RestaurantSectionDescriptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_description_snippet, parent, false))
}
