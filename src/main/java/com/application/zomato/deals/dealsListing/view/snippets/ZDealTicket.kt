/*
 * Renders a deal as a ticket card made of an info header, two type-3 ticket cards, a footer of
 * composite labels and a button, all inflated from one layout. The constructor's listener is
 * shared: both card view holders get it when they are created once in init, and it receives the
 * button's click action. setData stores the data, then shows and binds each section whose data is
 * present and hides the rest. It then posts a task that sets the background's scallop position
 * from the measured heights.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.zomaland.v2.ticket.TicketCardType3Renderer.TicketCardType3Listener
import com.application.zomato.zomaland.v2.ticket.TicketCardType3Renderer.TicketCardType3ViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.atom.ZTicketBackground
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZDealTicket @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: ActionListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBinder<ZDealTicketData> {
    /**
     * The button's click handler reads this when the click happens, so a click acts on the most
     * recently bound data.
     */
    private var data: ZDealTicketData? = null
    /**
     * Created once in init and reused across setData calls; bindData refreshes their contents
     * instead of recreating them.
     */
    private var titleCardHolder: TicketCardType3ViewHolder? = null
    private var subtitleCardHolder: TicketCardType3ViewHolder? = null

    init {
        View.inflate(context, R.layout.layout_deal_ticket, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Rounds the header's bottom corners by the page-side spacing dimension.
        ViewBindings.setBottomRoundedClip(findViewById<LinearLayout>(R.id.ticketInfoHeader), ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side))
        findViewById<View>(R.id.ticketCardTypeThree1).apply {
            titleCardHolder = TicketCardType3ViewHolder(this, listener)
        }
        findViewById<View>(R.id.ticketCardTypeThree2).apply {
            subtitleCardHolder = TicketCardType3ViewHolder(this, listener)
        }
        findViewById<ZButton>(R.id.button).apply {
            setOnClickListener {
                // Nothing happens if no data, button or click action is bound, or if no listener
                // was given.
                data?.button?.clickAction?.let { actionItemData ->
                    listener?.onAction(actionItemData)
                }
            }
        }
    }

    /**
     * Each section follows the same rule: present data makes it visible and binds it, and null
     * hides it with GONE, so a null argument hides every section.
     */
    override fun setData(data: ZDealTicketData?) {
        this.data = data
        data?.ticketInfoHeaderData?.let { ticketInfoHeaderData ->
            findViewById<LinearLayout>(R.id.ticketInfoHeader).apply {
                val backgroundColor = context.getColorFromData(ticketInfoHeaderData.bgColor)
                // The header background changes only when the colour data resolves to a colour;
                // otherwise the previous background stays.
                backgroundColor?.let { setBackgroundColor(it) }
                this@ZDealTicket.findViewById<ZTextView>(R.id.ticketInfoHeaderTitle).apply {
                    bindZTextData(ticketInfoHeaderData.title)
                }
                visibility = VISIBLE
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.ticketInfoHeader).apply {
                visibility = GONE
            }
        }
        data?.titleData?.let { cardData ->
            findViewById<View>(R.id.ticketCardTypeThree1).apply {
                visibility = VISIBLE
            }
            titleCardHolder?.bindData(cardData)
        } ?: run {
            findViewById<View>(R.id.ticketCardTypeThree1).apply {
                visibility = GONE
            }
        }
        data?.subtitleData?.let { cardData ->
            findViewById<View>(R.id.ticketCardTypeThree2).apply {
                visibility = VISIBLE
            }
            subtitleCardHolder?.bindData(cardData)
        } ?: run {
            findViewById<View>(R.id.ticketCardTypeThree2).apply {
                visibility = GONE
            }
        }
        data?.footerComposite?.let { footerComposite ->
            findViewById<ZDealCompositeLabelSnippet>(R.id.footerComposite).apply {
                visibility = VISIBLE
                setData(footerComposite)
            }
        } ?: run {
            findViewById<ZDealCompositeLabelSnippet>(R.id.footerComposite).apply {
                visibility = GONE
            }
        }
        data?.button?.let { buttonData ->
            findViewById<ZButton>(R.id.button).apply {
                visibility = VISIBLE
                bind(buttonData)
                // Only a value of exactly 1 disables the button; 0 or any other value leaves it
                // enabled.
                isEnabled = buttonData.isActionDisabled != 1
            }
        } ?: run {
            findViewById<ZButton>(R.id.button).apply {
                visibility = GONE
            }
        }
        // Runs last so that the scallop is computed after visibility has been set for every
        // section above.
        updateScallopPosition()
    }

    // Places the ticket's scallop cut below the header and both cards, as a percentage of the total height.
    private fun updateScallopPosition(){
        // Posting moves the height reads to a later turn of the message loop, after the newly
        // bound sections have had a chance to be measured and laid out; reading the heights here
        // would return values from the previous binding.
        post(object : Runnable {
            override fun run() {
                val totalHeight: Int = this@ZDealTicket.height
                // This sums the header and both cards and does not include the footer; views set to GONE are usually laid out with height 0 and so drop out of
                // the sum.
                val headerAndCardsHeight: Int = findViewById<LinearLayout>(R.id.ticketInfoHeader).height +
                        findViewById<View>(R.id.ticketCardTypeThree1).height + findViewById<View>(R.id.ticketCardTypeThree2).height
                // For example, a 400 px ticket whose header and cards take 300 px gives 75, which
                // puts the scallop three quarters of the way down.
                val position: Float = (headerAndCardsHeight.toFloat() / totalHeight.toFloat()) * 100
                findViewById<ZTicketBackground>(R.id.ticket_background).setScallopPositionPercent(position)
            }

        })

    }

    /**
     * Combines the card listener and the generic action listener so that one object can serve both
     * card holders and the button.
     */
    interface ActionListener: TicketCardType3Listener,com.zomato.ui.lib.utils.rv.ActionListener

}
