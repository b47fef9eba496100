/*
 * Supplies list rows for ZLTicketTimelineHeaderData items. Each view holder gets a new
 * ZLTicketTimelineHeader built from the parent's context, and createViewHolder simply delegates to
 * createView.
 */
package com.application.zomato.zomaland.v2.ticket

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketTimelineHeader
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketTimelineHeaderData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class TicketTimelineHeaderRenderer : ViewWidthRenderer<ZLTicketTimelineHeaderData> (ZLTicketTimelineHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZLTicketTimelineHeaderData> {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): DataViewHolder<ZLTicketTimelineHeaderData> {
        val context = parent.context
        val ticketTimelineHeader = ZLTicketTimelineHeader(context)
        // The header view is passed in both positions of DataViewHolder, so a single object serves
        // as the displayed view and the holder's other argument.
        return DataViewHolder(ticketTimelineHeader, ticketTimelineHeader)
    }
}
