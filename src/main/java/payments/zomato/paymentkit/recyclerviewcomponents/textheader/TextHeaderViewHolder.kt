package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.bindText
import payments.zomato.find
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R
import payments.zomato.ui.android.iconFonts.IconFontTextView

/**
 * A Text Header view holder with our own title, subtitle and a FontIcon on the right
 */
class TextHeaderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val titleText: PaymentsTextView by find(view, R.id.section_title)
    private val subtitleText: PaymentsTextView by find(view, R.id.section_subtitle)
    private val rightIcon: IconFontTextView by find(view, R.id.section_right_icon)

    /**
     * Texts and listener are rebound on every call, so a recycled holder never keeps the previous
     * item's header or callback.
     */
    fun bind(item: TextHeader, listener: TextHeaderListener?) {
        bindTexts(item)
        bindClickListener(item, listener)
    }

    private fun bindTexts(item: TextHeader) {
        titleText.bindText(item.title)
        subtitleText.bindText(item.subtitle)
        rightIcon.bindText(item.rightIcon)
    }

    private fun bindClickListener(item: TextHeader, listener: TextHeaderListener?) {
        // The listener is set even when null, which replaces any earlier callback; a tap then does
        // nothing.
        rightIcon.setOnClickListener {
            listener?.onItemClick(item)
        }
    }

    /**
     * On the right side, we have a font icon. This listener will notify us when the user clicks on it
     */
    interface TextHeaderListener {
        fun onItemClick(item: TextHeader)
    }

    /**
     * The holder is built only through create, which inflates the layout with attachToRoot false
     * so RecyclerView can attach it.
     */
    companion object FACTORY {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder =
                TextHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payments_text_header_item, parent, false))
    }

}
