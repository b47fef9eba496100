/*
 * Shows ActionCardItemRendererData rows in a RecyclerView. createViewHolder inflates the action
 * card layout into an ActionCardViewHolder that holds the shared interaction listener. bindView
 * narrows the generic data and holder to their concrete types and passes them to bindItem, which
 * runs the base binding first and then lets the holder fill its views.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.viewholders.ActionCardViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ActionCardItemViewRenderer(
        private val interactionListener: RestaurantAdapterInteractionImpl
) : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(ActionCardItemRendererData::class.java) {
    /**
     * The casts assume that this renderer only receives ActionCardItemRendererData and holders it
     * created itself. Any other type throws ClassCastException, while a null holder passes
     * through.
     */
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) =
            bindItem(data as ActionCardItemRendererData, holder as ActionCardViewHolder?)

    override fun createViewHolder(group: ViewGroup) = inflateViewHolder(group)

    /**
     * A null holder skips only the holder's own bind; the base binding still runs first.
     */
    fun bindItem(item: ActionCardItemRendererData, holder: ActionCardViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself, and with true the
     * inflater would return the parent instead of the new view.
     */
    fun inflateViewHolder(parent: ViewGroup) =
            ActionCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.res_actioncard_item_layout,
                                                                             parent,
                                                                             false),
                                 interactionListener)
}
