/*
 * Shows TableBookingItemRendererData rows. createViewHolder inflates item_res_table_booking into a
 * TableBookingViewHolder that holds the shared interaction listener. bindView casts the holder and
 * calls bindItem, which runs the base binding before the holder binds the item.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingItemRendererData
import com.application.zomato.newRestaurant.viewholders.TableBookingViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TableBookingItemViewRenderer(
        private val interactionListener: RestaurantAdapterInteractionImpl
) : ViewRenderer2<TableBookingItemRendererData, RecyclerView.ViewHolder>(TableBookingItemRendererData::class.java) {

    /**
     * A block body is used here, so this override returns Unit explicitly. A holder that is not a
     * TableBookingViewHolder throws ClassCastException.
     */
    override fun bindView(data: TableBookingItemRendererData, holder: RecyclerView.ViewHolder?) {
        bindItem(data as TableBookingItemRendererData, holder as TableBookingViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateViewHolder(parent)

    /**
     * The order matters: the base binding runs first, then the holder's bind. A null holder skips
     * only the second step.
     */
    fun bindItem(item: TableBookingItemRendererData, holder: TableBookingViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * attachToRoot is false so that the RecyclerView can attach the row, and each holder gets the
     * same listener instance.
     */
    fun inflateViewHolder(parent: ViewGroup) =
            TableBookingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_table_booking,
                                                                               parent,
                                                                               false),
                                   interactionListener)
}
