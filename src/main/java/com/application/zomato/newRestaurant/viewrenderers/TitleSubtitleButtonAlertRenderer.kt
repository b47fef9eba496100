/*
 * Renders rows with a title, a subtitle and a button alert. inflateHolder inflates
 * item_card_offers_layout into a TitleSubtitleAlertViewHolder that holds the adapter interaction
 * listener. bindView casts the generic row data to TitleSubtitleButtonAltertRendererData and,
 * after the base bind, passes it to the holder's bind.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TitleSubtitleButtonAltertRendererData
import com.application.zomato.newRestaurant.viewholders.TitleSubtitleAlertViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TitleSubtitleButtonAlertRenderer(private val restaurantInteractionListener: RestaurantAdapterInteractionImpl) : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(TitleSubtitleButtonAltertRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        // The data is typed as UniversalRvData, but the renderer is registered for
        // TitleSubtitleButtonAltertRendererData, so any other data type makes this cast throw.
        bindItem(data as TitleSubtitleButtonAltertRendererData, holder as TitleSubtitleAlertViewHolder?)
    }

    fun bindItem(item: TitleSubtitleButtonAltertRendererData, holder: TitleSubtitleAlertViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips this call, but the base bind above still runs.
        holder?.bind(item)
    }

    fun inflateHolder(parent: ViewGroup): TitleSubtitleAlertViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_offers_layout, parent, false)
        return TitleSubtitleAlertViewHolder(view, restaurantInteractionListener)
    }
}
