/*
 * Renders a ticket footer with up to two buttons, with a gap between them only when both are
 * shown. The renderer passes its TicketFooterListener to each holder it creates. bindData sets up
 * each button from its optional data and forwards the action item of a click to the listener.
 */
package com.application.zomato.zomaland.v2.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardFooterData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TicketFooterRenderer(private val listener: TicketFooterListener?) : ViewRenderer2<ZLTicketCardFooterData, TicketFooterRenderer.TicketFooterViewHolder>(
    ZLTicketCardFooterData::class.java
) {
    class TicketFooterViewHolder(view: View, val listener: TicketFooterListener?) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        private val primaryButton = view.findViewById<ZButton>(R.id.ticket_btn_one)
        private val secondaryButton = rootView.findViewById<ZButton>(R.id.ticket_btn_two)
        /**
         * The gap between the two buttons. It is visible only while both buttons are visible.
         */
        private val spacer = rootView.findViewById<Space>(R.id.space_between)

        fun bindData(data: ZLTicketCardFooterData) {
            // Reset to visible first, because a recycled holder may have hidden it; a missing
            // button below hides it again. For example, with buttonData1 present and buttonData2
            // null, the primary button is visible and both the secondary button and the spacer are
            // gone.
            spacer?.visibility = View.VISIBLE
            data.buttonData1?.let { buttonData1 ->
                primaryButton?.bind(buttonData1)
                primaryButton?.visibility =  View.VISIBLE
                // Each bind sets a new click listener in place of the old one, so a click always
                // uses the current item's button data.
                primaryButton?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // A button without a click action still takes clicks but reports nothing
                        // to the listener.
                        buttonData1.clickAction?.let { actionClicked ->
                            listener?.onActionClicked(actionItem = actionClicked)
                        }
                    }
                })
            } ?: run {
                // The spacer is hidden too, so the remaining button has no gap beside it.
                primaryButton?.visibility =  View.GONE
                spacer?.visibility = View.GONE
            }
            data.buttonData2?.let { buttonData2 ->
                secondaryButton?.bind(buttonData2)
                secondaryButton?.visibility =  View.VISIBLE
                secondaryButton?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        buttonData2.clickAction?.let { actionClicked ->
                            listener?.onActionClicked(actionItem = actionClicked)
                        }
                    }
                })
            } ?: run {
                secondaryButton?.visibility =  View.GONE
                spacer?.visibility = View.GONE
            }
        }
    }

    fun createView(parent: ViewGroup): TicketFooterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_ticket_footer,
            parent,
            false
        )
        // Every holder gets the renderer's listener, so all footer rows report to the same
        // listener.
        return TicketFooterViewHolder(view, listener = listener)
    }

    override fun createViewHolder(parent: ViewGroup): TicketFooterViewHolder {
        return createView(parent)
    }

    /**
     * The base-class binding runs before the holder sets up its buttons. With a null holder, only
     * the base step runs.
     */
    fun bindSnippet(data: ZLTicketCardFooterData, holder: TicketFooterViewHolder?) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

    override fun bindView(data: ZLTicketCardFooterData, holder: TicketFooterViewHolder?) {
        bindSnippet(data, holder)
    }

    /**
     * The method has an empty default body. An implementer that does not override it ignores
     * clicks, the same as a null listener.
     */
    interface TicketFooterListener {
       fun onActionClicked(actionItem: ActionItemData) {

        }
    }
}
