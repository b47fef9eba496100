/*
 * Shows a footer string with its tagged part coloured. Bind first splits the item's text into
 * parts before, between and after the t1 markers using the TagText helpers. It joins those parts
 * without the markers and puts a coloured, non-underlined span over the middle part. The footer
 * button is hidden when the result is blank. It then forwards taps on the button to an optional
 * listener with the bound item.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.ViewFinder
import payments.zomato.baseui.atoms.buttons.PaymentsButton
import payments.zomato.paymentkit.R

class SectionFooterViewHolder private constructor(private val view: View): RecyclerView.ViewHolder(view) {

    companion object FACTORY {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.payments_section_footer_item, parent, false)
            return SectionFooterViewHolder(view)
        }
    }

    private val footerText: PaymentsButton by ViewFinder.findView(view, R.id.section_footer)

    fun bind(item: SectionFooter, listener: SectionFooterItemClickListener?) {
        bindText(item)
        bindClick(item, listener)
    }

    private fun bindText(item: SectionFooter) {
        val spannable = buildText(item)
        // A null text turns into empty parts, and a text of only spaces stays blank, so in both
        // cases the button is hidden. Hiding it also clears what a recycled holder showed before.
        if (!spannable.isBlank()) {
            footerText.visibility = View.VISIBLE
            footerText.text = spannable
            // ClickableSpan draws and reacts to touch only when the view has a LinkMovementMethod.
            // The transparent highlight stops the span from flashing a colour when pressed.
            footerText.movementMethod = LinkMovementMethod.getInstance()
            footerText.highlightColor = Color.TRANSPARENT
        } else {
            footerText.visibility = View.GONE
        }
    }

    /**
     * Each helper scans the raw text on its own, and the markers never reach the displayed string.
     */
    private fun buildText(item: SectionFooter) = buildSpannable(textBeforeTag(item.text), textBetweenTags(item.text), textAfterTag(item.text))

    // Colours the text found between the tags, without underline
    private fun buildSpannable(textBeforeTag: String, textBetweenTags: String, textAfterTag: String): SpannableString {
        val spannable = SpannableString(textBeforeTag + textBetweenTags + textAfterTag)
        // For "Pay <t1>now</t1>!", the joined text is "Pay now!". The span then covers indices 4
        // to 7, which is "now".
        spannable.setSpan(object : ClickableSpan() {
            // The span only styles the text; taps are handled by the button's click listener.
            override fun onClick(widget: View) { }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = view.context.resources.getColor(R.color.payments_red_500)
            }
        }, textBeforeTag.length, textBeforeTag.length + textBetweenTags.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    private fun bindClick(item: SectionFooter, listener: SectionFooterItemClickListener?) {
        footerText.setOnClickListener { listener?.onItemClick(item) }
    }

    interface SectionFooterItemClickListener {
        fun onItemClick(item: SectionFooter)
    }
}
