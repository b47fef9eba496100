/*
 * Supplies list rows for ZLTicketCardDataType1 items by building one ZLTicketCardType1 per view
 * holder and giving it the optional click listener this renderer was constructed with.
 */
package com.application.zomato.zomaland.v2.ticket

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType1
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardType1
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class TicketCardType1Renderer(private val actionListener: ZLTicketCardType1.OnTicketClickListener?) :
        ViewWidthRenderer<ZLTicketCardDataType1> (ZLTicketCardDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZLTicketCardDataType1> {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): DataViewHolder<ZLTicketCardDataType1> {
        val context = parent.context
        val ticketTimelineHeader = ZLTicketCardType1(context, actionListener)
        // The same card object is passed in both positions of DataViewHolder, so one instance
        // fills both roles the holder takes.
        return DataViewHolder(ticketTimelineHeader, ticketTimelineHeader)
    }
}
