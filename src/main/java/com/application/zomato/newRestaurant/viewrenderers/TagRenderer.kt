/*
 * Creates event tag rows for TagData by inflating res_even_tag_item_layout into an
 * EventNameTagViewHolder. bindView runs the base binding and then the holder's bind.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewholders.EventNameTagViewHolder
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TagRenderer : ViewRenderer2<TagData,EventNameTagViewHolder>(TagData::class.java) {
    override fun createViewHolder(parent: ViewGroup):EventNameTagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.res_even_tag_item_layout, parent, false)
        return EventNameTagViewHolder(view)
    }

    override fun bindView(item: TagData, holder: EventNameTagViewHolder?) {
        super.bindView(item, holder)
        // A null holder is skipped by the safe call.
        holder?.bind(item)
    }
}
