/*
 * Renders rows with a title, a subtitle and a button from the item_res_gold_layout layout. Holders
 * are TitleSubtitleButtonViewHolder instances built with the adapter interaction listener. Each
 * bind casts the generic data to TitleSubtitleButtonRendererData, runs the base bind and then lets
 * the holder fill its views.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TitleSubtitleButtonRendererData
import com.application.zomato.newRestaurant.viewholders.TitleSubtitleButtonViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TitleSubtitleButtonRenderer(private val restaurantInteractionListener: RestaurantAdapterInteractionImpl) : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(TitleSubtitleButtonRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        // Only TitleSubtitleButtonRendererData, the class given to ViewRenderer2, is expected
        // here; any other UniversalRvData type makes the cast throw.
        bindItem(data as TitleSubtitleButtonRendererData, holder as TitleSubtitleButtonViewHolder?)
    }

    fun bindItem(item: TitleSubtitleButtonRendererData, holder: TitleSubtitleButtonViewHolder?) {
        super.bindView(item, holder)
        // This runs after the base bind and is skipped when the holder is null.
        holder?.bind(item)
    }

    fun inflateHolder(parent: ViewGroup): TitleSubtitleButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_gold_layout, parent, false)
        return TitleSubtitleButtonViewHolder(view, restaurantInteractionListener)
    }
}
