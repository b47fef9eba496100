/*
 * Shows TableBookingTimingItemData rows. createViewHolder inflates item_res_timings into a
 * TableBookingTimingViewHolder that holds the shared interaction listener. bindView casts the
 * holder and calls bindItem, which first runs the base binding and then lets the holder fill the
 * timing views.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingTimingItemData
import com.application.zomato.newRestaurant.viewholders.TableBookingTimingViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TableBookingTimingViewRenderer(
        private val interactionListener: RestaurantAdapterInteractionImpl
) : ViewRenderer2<TableBookingTimingItemData, RecyclerView.ViewHolder>(TableBookingTimingItemData::class.java) {

    /**
     * Only the holder cast can fail, and it throws ClassCastException for a holder that this
     * renderer did not create.
     */
    override fun bindView(data: TableBookingTimingItemData, holder: RecyclerView.ViewHolder?) =
            bindItem(data as TableBookingTimingItemData, holder as TableBookingTimingViewHolder?)

    override fun createViewHolder(parent: ViewGroup) = inflateViewHolder(parent)

    /**
     * The base binding always runs, and holder.bind runs only when the holder is non-null.
     */
    fun bindItem(item: TableBookingTimingItemData, holder: TableBookingTimingViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * Every timing holder shares the one listener, so all timing interactions reach the same
     * handler.
     */
    fun inflateViewHolder(parent: ViewGroup) =
            TableBookingTimingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_timings,
                                                                                     parent,
                                                                                     false),
                                         interactionListener)
}
