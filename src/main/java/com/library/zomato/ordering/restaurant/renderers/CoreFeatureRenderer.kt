/*
 * Creates and binds list rows for restaurant core feature items. Each holder gets the
 * item_res_features layout plus the listener given at construction.
 */
package com.library.zomato.ordering.restaurant.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantCoreFeatureViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantCoreFeatureViewHolder.RestaurantInteractionListener
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CoreFeatureRenderer(private val interactionListener: RestaurantInteractionListener) :
    ViewRenderer2<RestaurantCoreFeatureItemData, RestaurantCoreFeatureViewHolder>(RestaurantCoreFeatureItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RestaurantCoreFeatureViewHolder = RestaurantCoreFeatureViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_res_features, parent,
            false), interactionListener)

    /**
     * The base bindView runs first, then the holder binds the data; a null holder is skipped.
     */
    override fun bindView(data: RestaurantCoreFeatureItemData, holder: RestaurantCoreFeatureViewHolder?) {
        super.bindView(data, holder)
        holder?.bind(data)
    }
}
