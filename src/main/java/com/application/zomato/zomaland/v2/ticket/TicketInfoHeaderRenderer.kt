/*
 * Builds and binds ticket info header rows for ZLTicketInfoHeaderData from the
 * layout_ticket_info_header layout. The holder finds the header container, icon and title once. On
 * each bind it clips the container's bottom with rounded corners, applies the item's background
 * colour if it resolves, and then writes the icon code and title. The flow runs createViewHolder
 * to inflateViewHolder, then bindView to bindData, where the base renderer's bindView runs before
 * the holder's bind.
 */
package com.application.zomato.zomaland.v2.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketInfoHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TicketInfoHeaderRenderer : ViewRenderer2<ZLTicketInfoHeaderData, TicketInfoHeaderRenderer.TicketInfoHeaderViewHolder> (
    ZLTicketInfoHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TicketInfoHeaderRenderer.TicketInfoHeaderViewHolder {
        return inflateViewHolder(parent)
    }

    override fun bindView(data: ZLTicketInfoHeaderData, holder: TicketInfoHeaderRenderer.TicketInfoHeaderViewHolder?) {
        bindData(data as ZLTicketInfoHeaderData, holder as TicketInfoHeaderViewHolder?)
    }

    fun inflateViewHolder(parent: ViewGroup): TicketInfoHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches item views itself.
        val view = inflater.inflate(R.layout.layout_ticket_info_header, parent, false)
        return TicketInfoHeaderViewHolder(view)
    }

    fun bindData(item: ZLTicketInfoHeaderData, holder: TicketInfoHeaderViewHolder?) {
        // The base binding runs first; with a null holder nothing view-specific is bound.
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class TicketInfoHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val headerContainer = itemView.findViewById<LinearLayout>(R.id.ll_header)
        private val headerIcon = itemView.findViewById<ZIconFontTextView?>(R.id.icon_header)
        private val headerTitle = itemView.findViewById<ZTextView>(R.id.tv_text_header)

        private val cornerRadius = ResourceUtils.getDimension(com.zomato.ui.lib.R.dimen.sushi_corner_radius)

        fun bind(data: ZLTicketInfoHeaderData) {
            // The clip is reapplied on every bind, using the sushi_spacing_page_side dimension
            // from the ordering library's resources as the value passed to setBottomRoundedClip.
            ViewBindings.setBottomRoundedClip(headerContainer, ResourceUtils.getDimension(com.library.zomato.ordering.R.dimen.sushi_spacing_page_side))
            val color = itemView.context.getColorFromData(data.bgColor)
            // With no else branch, an unresolved bgColor leaves the container's current background
            // unchanged, including one from an earlier item on a recycled holder.
            if(color != null) {
                headerContainer?.setBackgroundColor(color)
            }
            // A null iconData sets the icon text to null instead of keeping the previous code.
            headerIcon?.text = data.iconData?.code
            headerTitle.bindZTextData(data.title)
        }
    }
}
