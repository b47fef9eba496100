/*
 * Builds a heading row in code, with no layout file, and binds a TitleItem's title into it.
 * create() makes a full-width text view with 20sp text and side padding, read from a dimension
 * resource, on the left, top and right; bind() only sets the text, so a recycled holder keeps its
 * padding and size.
 */
package payments.zomato.paymentkit.wallets.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.wallets.items.TitleItem

/** Shows a TitleItem's title as the list's heading. */
class TitleViewHolder(private val titleView: PaymentsTextView) : RecyclerView.ViewHolder(titleView) {

    fun bind(item: TitleItem) {
        titleView.text = item.title
    }

    companion object {
        fun create(parent: ViewGroup): TitleViewHolder {
            val side = parent.resources.getDimensionPixelOffset(R.dimen.renamedpadding_side)
            val view = PaymentsTextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Bottom padding is zero, so the heading sits right on top of the row that follows
                // it.
                setPadding(side, side, side, 0)
                textSize = 20f
            }
            return TitleViewHolder(view)
        }
    }
}
