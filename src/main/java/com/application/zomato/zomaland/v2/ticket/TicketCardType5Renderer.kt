/*
 * Builds and binds rows for ZLTicketCardDataType5 items from the layout_ticket_card_type_five
 * layout. createViewHolder inflates the layout, and the holder looks up its text views and refund
 * frame once. bindView passes through bindData, which runs the base renderer's binding first and
 * then lets the holder copy the item's texts and background colour into those views.
 */
package com.application.zomato.zomaland.v2.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType5
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TicketCardType5Renderer : ViewRenderer2<ZLTicketCardDataType5, TicketCardType5Renderer.TicketCardType5ViewHolder> (
    ZLTicketCardDataType5::class.java) {

    override fun createViewHolder(parent: ViewGroup): TicketCardType5Renderer.TicketCardType5ViewHolder {
        return inflateViewHolder(parent)
    }

    override fun bindView(data: ZLTicketCardDataType5, holder: TicketCardType5Renderer.TicketCardType5ViewHolder?) {
        bindData(data as ZLTicketCardDataType5, holder as TicketCardType5ViewHolder?)
    }

    fun inflateViewHolder(parent: ViewGroup): TicketCardType5ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself,
        // while the parent still supplies layout params.
        val view = inflater.inflate(R.layout.layout_ticket_card_type_five, parent, false)
        return TicketCardType5ViewHolder(view)
    }

    fun bindData(item: ZLTicketCardDataType5, holder: TicketCardType5ViewHolder?) {
        // The base renderer binding runs before the holder's own binding; with a null holder only
        // the base step runs.
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class TicketCardType5ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * titleView, subtitleView and refundFrame are nullable and reached with ?., so a layout
         * without them is tolerated. The three right and bottom text views are dereferenced
         * directly and must exist.
         */
        private val titleView = itemView.findViewById<ZTextView?>(R.id.tv_title)
        private val subtitleView = itemView.findViewById<ZTextView?>(R.id.tv_subtitle)
        private val bottomRightSubTitleView = itemView.findViewById<ZTextView>(R.id.tv_bottom_right_subtitle)
        private val rightTitleView = itemView.findViewById<ZTextView>(R.id.tv_right_title)
        private val rightSubtitleView = itemView.findViewById<ZTextView>(R.id.tv_right_subtitle)
        private val refundFrame = itemView.findViewById<FrameLayout?>(R.id.frame_refund)

        fun bind(data: ZLTicketCardDataType5) {
            titleView?.bindZTextData(data.title)
            subtitleView?.bindZTextData(data.subtitle)
            bottomRightSubTitleView.bindZTextData(data.bottomRightSubtitle)
            rightTitleView.bindZTextData(data.rightTitle)
            rightSubtitleView.bindZTextData(data.rightSubtitle)
            // A colour is set on every bind, from the data or from sushi_cider_050 when
            // getColorFromData returns null. Otherwise a recycled holder would keep the previous
            // item's frame colour.
            val color = itemView.context.getColorFromData(data.backgroundColor)
            if(color != null) {
                refundFrame?.setBackgroundColor(color)
            } else {
                refundFrame?.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.sushi_cider_050))
            }
        }
    }
}
