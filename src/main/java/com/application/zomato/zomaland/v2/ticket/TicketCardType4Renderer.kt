/*
 * Renders a ticket card with a title and subtitle on the left and another title and subtitle on
 * the right. The renderer inflates the layout and creates the holder. bindView passes each
 * ZLTicketCardDataType4 to bindData, which binds the four text views in turn. Nothing here changes
 * a view's visibility, so hiding empty text is left to bindZTextData.
 */
package com.application.zomato.zomaland.v2.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType4
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TicketCardType4Renderer : ViewRenderer2<ZLTicketCardDataType4, TicketCardType4Renderer.TicketCardType4ViewHolder>(
    ZLTicketCardDataType4::class.java
) {
    class TicketCardType4ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        /**
         * The icon view is looked up, but bindData never sets it, so it shows whatever the layout
         * gives it.
         */
        private val iconView = view.findViewById<AppCompatImageView>(R.id.img_left_icon)
        private val titleView = rootView.findViewById<ZTextView>(R.id.tv_title)
        private val subtitleView = rootView.findViewById<ZTextView>(R.id.tv_subtitle)
        private val rightTitleView = rootView.findViewById<ZTextView>(R.id.tv_right_title)
        private val rightSubtitleView = rootView.findViewById<ZTextView>(R.id.tv_right_subtitle)

        /**
         * Each view is behind a safe call, so a layout missing one of the ids still binds the
         * other views.
         */
        fun bindData(data: ZLTicketCardDataType4) {
            titleView?.apply {
                bindZTextData(data.title)
            }
            subtitleView?.apply {
                bindZTextData(data.subtitle)
            }
            rightTitleView?.apply {
                bindZTextData(data.rightTitle)
            }
            rightSubtitleView?.apply {
                bindZTextData(data.rightSubtitle)
            }
        }
    }

    fun createView(parent: ViewGroup): TicketCardType4ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_ticket_card_type_four,
            parent,
            false
        )
        // The holder needs no listener, because this card has no clickable parts of its own.
        return TicketCardType4ViewHolder(view)
    }

    override fun createViewHolder(parent: ViewGroup): TicketCardType4ViewHolder {
        return createView(parent)
    }

    /**
     * The base-class binding runs first, then the holder fills its text views. With a null holder,
     * only the base step runs.
     */
    fun bindSnippet(data: ZLTicketCardDataType4, holder: TicketCardType4ViewHolder?) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

    override fun bindView(data: ZLTicketCardDataType4, holder: TicketCardType4ViewHolder?) {
        bindSnippet(data, holder)
    }
}
