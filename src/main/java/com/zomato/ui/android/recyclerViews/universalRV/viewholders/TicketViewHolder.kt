/*
 * Shows one ticket card. The layout is inflated in the constructor; each bind fills the title, the
 * subtitle and three icon-prefixed lines, then sends taps on the whole row to the TicketListener
 * along with the data and position passed to bind.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.recyclerViews.universalRV.models.TicketItemRvData

class TicketViewHolder(
    parent: ViewGroup,
    private val listener: TicketListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)
) {

    /**
     * The child views are looked up by id on every bind, since this holder keeps no references to
     * them.
     */
    fun bind(data: TicketItemRvData, position: Int) {
        itemView.findViewById<NitroTextView>(R.id.ticket_title).text = data.titleText
        itemView.findViewById<NitroTextView>(R.id.ticket_subtitle).text = data.subtitleText
        // Each of the three lines passes the text prefixed with "$ " and a one-element array
        // holding its icon string to setSpannedText.
        itemView.findViewById<NitroIconFontTextView>(R.id.ticket_date).setSpannedText(
            "$ ${data.dateText}", arrayOf(
                ResourceUtils.getString(R.string.icon_calendar)
            ), null, null
        )
        itemView.findViewById<NitroIconFontTextView>(R.id.ticket_entry).setSpannedText(
            "$ ${data.guestText}", arrayOf(
                ResourceUtils.getString(R.string.iconfont_account_cart)
            ), null, null
        )
        itemView.findViewById<NitroIconFontTextView>(R.id.ticket_button).setSpannedText(
            "$ ${data.buttonText}", arrayOf(
                ResourceUtils.getString(R.string.iconfont_qr_code)
            ), null, null
        )

        // The click reports the position passed to bind, not the holder's current adapter
        // position, so it can differ if items move without a rebind.
        itemView.setOnClickListener {
            // data is non-null, so this let block always runs.
            data.let {
                listener.onTicketClick(data, position)
            }
        }
    }

    /**
     * The code that owns the list implements this interface to handle a tap on a ticket row.
     */
    interface TicketListener {
        fun onTicketClick(data: TicketItemRvData, position: Int)
    }
}
