/*
 * Renders a ticket card with an icon, two text lines and an optional action button. A click on the
 * button is reported to a TicketCardType3Listener. The renderer passes its listener to each holder
 * it creates. bindData sets the views from ZLTicketCardDataType3 and hides the button when there
 * is no button data.
 */
package com.application.zomato.zomaland.v2.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType3
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zimageloader.ZImageLoader

class TicketCardType3Renderer(private val listener: TicketCardType3Listener?) : ViewRenderer2<ZLTicketCardDataType3, TicketCardType3Renderer.TicketCardType3ViewHolder>(
    ZLTicketCardDataType3::class.java
) {

    class TicketCardType3ViewHolder(view: View, val listener: TicketCardType3Listener?) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        private val iconView = view.findViewById<AppCompatImageView>(R.id.img_left_icon)
        private val timeView = rootView.findViewById<ZTextView>(R.id.tv_time)
        private val dateView = rootView.findViewById<ZTextView>(R.id.tv_date)
        private val actionButton = rootView.findViewById<ZButton>(R.id.btn_ticket_action)

        fun bindData(data: ZLTicketCardDataType3) {
            // The cast gives null instead of throwing if the view is absent. The URL is null when
            // imageData is missing. Both go to the loader unchanged.
            ZImageLoader.load(iconView as? ImageView, data.imageData?.getUrl())
            // The scale type is set only when the data provides one. Otherwise the view keeps its
            // current scale type, which may come from an item bound earlier.
            data.imageData?.getScaleType()?.let {
                iconView?.scaleType = it
            }
            // The date view shows the data's title, and the time view shows its subtitle.
            dateView?.apply {
                bindZTextData(data.title)
                // Clearing the filters removes any InputFilter, such as a length limit set in the
                // layout, so no filter cuts the bound title.
                filters = arrayOf()
                // A null titleMaxLine keeps the current value. For example, a maxLines of 2 from
                // the layout stays 2.
                maxLines = data.titleMaxLine ?: maxLines
            }

            timeView?.apply{
                bindZTextData(data.subtitle)
            }
            actionButton?.apply {
                data.buttonData?.apply {
                    visibility = View.VISIBLE
                    bind(data.buttonData)

                    // The click reports the whole card data, not only the button data, so the
                    // listener can read any field of the item.
                    setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            listener?.onActionClicked(data = data)
                        }

                    })
                } ?: run {
                    // With no button data the button is collapsed, so a recycled holder does not
                    // show a button from an earlier item.
                    visibility = View.GONE
                }
            }
        }
    }

    fun createView(parent: ViewGroup): TicketCardType3ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_ticket_card_type_three,
            parent,
            false
        )
        return TicketCardType3ViewHolder(view, listener)
    }

    override fun createViewHolder(parent: ViewGroup): TicketCardType3ViewHolder {
        return createView(parent)
    }

    fun bindSnippet(data: ZLTicketCardDataType3, holder: TicketCardType3ViewHolder?) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

    override fun bindView(data: ZLTicketCardDataType3, holder: TicketCardType3ViewHolder?) {
        bindSnippet(data, holder)
    }

    /**
     * The method has an empty default body, so implementers override it only if they react to
     * clicks. With a null listener, clicks do nothing.
     */
    interface TicketCardType3Listener {
        fun onActionClicked(data: ZLTicketCardDataType3) {

        }
    }
}
