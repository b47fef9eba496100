/*
 * Renders the restaurant address card: each holder gets the inflated card layout and the
 * interaction listener given to this renderer. Binding runs the base renderer's bindView first,
 * then the holder's own bind.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantAddressCardRendererData
import com.application.zomato.newRestaurant.viewholders.RestaurantAddressViewHolder
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class RestaurantAddressCardViewRenderer(
    private val restaurantInteractionListener: RestaurantView

) : ViewRenderer2<RestaurantAddressCardRendererData, RecyclerView.ViewHolder>(
    RestaurantAddressCardRendererData::class.java
) {

    override fun bindView(data: RestaurantAddressCardRendererData, holder: RecyclerView.ViewHolder?) {
        // A holder that is not a RestaurantAddressViewHolder throws ClassCastException; null
        // passes through and skips the holder step.
        bindAddressCard(data as RestaurantAddressCardRendererData, holder as RestaurantAddressViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder  = createAddressCardViewHolder(parent)
    fun bindAddressCard(item: RestaurantAddressCardRendererData, holder: RestaurantAddressViewHolder?) {
        // The base bindView runs before the holder's bind, so anything the holder sets is applied
        // last.
        super.bindView(item, holder)
        holder?.bind(item)
    }

    fun createAddressCardViewHolder(parent: ViewGroup): RestaurantAddressViewHolder {           val view = LayoutInflater.from(parent.context).inflate(R.layout.res_address_card, parent, false)
        // Every holder from this renderer shares the same listener instance.
        return RestaurantAddressViewHolder(view,restaurantInteractionListener)
    }
}
