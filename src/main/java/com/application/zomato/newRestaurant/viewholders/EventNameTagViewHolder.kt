/*
 * Holds a single ZTag that is looked up once when the holder is created and filled from the given
 * TagData on each bind call.
 */
package com.application.zomato.newRestaurant.viewholders

import com.application.zomato.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.data.TagData

class EventNameTagViewHolder (itemView : View): RecyclerView.ViewHolder(itemView) {
    private val eventNameTag : ZTag = itemView.findViewById<ZTag>(R.id.eventNameTag)

    fun bind(tableBookingTimingItemData : TagData) {
        eventNameTag.setTagData(tableBookingTimingItemData)
    }
}
