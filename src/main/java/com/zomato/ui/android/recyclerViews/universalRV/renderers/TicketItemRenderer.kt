/*
 * Renders TicketItemRvData rows with TicketViewHolder. Every holder it creates receives the
 * listener given to the renderer, and bindView runs the base binding first, then has the holder
 * bind the item at its adapter position.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.ViewGroup
import com.zomato.ui.android.recyclerViews.universalRV.models.TicketItemRvData
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.TicketViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TicketItemRenderer(
    private val listener: TicketViewHolder.TicketListener) : ViewRenderer2<TicketItemRvData, TicketViewHolder>(
    TicketItemRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): TicketViewHolder {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): TicketViewHolder{
        return TicketViewHolder(parent, listener)
    }
    override fun bindView(
        item: TicketItemRvData,
        viewHolder: TicketViewHolder?
    ) {
        super.bindView(item, viewHolder)
        // The safe call skips binding when the holder is null. adapterPosition can be
        // RecyclerView.NO_POSITION (-1) while the adapter does not know the holder's position.
        viewHolder?.bind(item, viewHolder.adapterPosition)
    }
}
