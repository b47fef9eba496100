/*
 * Builds list rows for ZDealTicketData. Each row is a ZDealTicket view created with the renderer's
 * optional action listener, sized to the parent's width and its own content height, and wrapped in
 * a DataViewHolder.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ZDealTicketRenderer(private val listener: ZDealTicket.ActionListener? = null): ViewWidthRenderer<ZDealTicketData>(ZDealTicketData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZDealTicketData> {
        return createTicketHolder(parent!!)
    }

    fun createTicketHolder(parent: ViewGroup): DataViewHolder<ZDealTicketData> {
        // The same listener instance, which may be null, is handed to every ticket this renderer
        // creates.
        val itemView = ZDealTicket(parent.context, null, 0, listener)
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return DataViewHolder(itemView, itemView)
    }
}
