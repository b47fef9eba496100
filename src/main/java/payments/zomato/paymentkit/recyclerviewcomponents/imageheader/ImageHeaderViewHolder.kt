/*
 * Inflates one image header row and fills it from an ImageHeader. Callers can only get holders
 * through create, because the constructor is private. They then call bind for each item. Bind
 * passes the image URL and both strings to ViewFinder helpers for the views held in delegated
 * properties. It then wires the right icon so that a tap hands the bound item to the optional
 * listener.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.ViewFinder
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R
import payments.zomato.ui.android.iconFonts.IconFontTextView

class ImageHeaderViewHolder private constructor (view: View): RecyclerView.ViewHolder(view) {
    companion object FACTORY {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.payments_image_header_item, parent, false)
            return ImageHeaderViewHolder(view)
        }
    }

    private val titleImage: ImageView by ViewFinder.findView(view, R.id.section_title_image)
    private val subtitleText: PaymentsTextView by ViewFinder.findView(view, R.id.section_subtitle)
    private val rightIcon: IconFontTextView by ViewFinder.findView(view, R.id.section_right_icon)

    fun bind(item: ImageHeader, listener: ImageHeaderItemClickListener?) {
        bindContent(item)
        bindClick(item, listener)
    }

    private fun bindContent(item: ImageHeader) {
        ViewFinder.setImage(titleImage, item.imageUrl)
        ViewFinder.setText(subtitleText, item.subtitle)
        ViewFinder.setText(rightIcon, item.rightIcon)
    }

    private fun bindClick(item: ImageHeader, listener: ImageHeaderItemClickListener?) {
        // Setting a new lambda replaces the one from an earlier bind, so a recycled holder reports
        // only its current item. A null listener leaves the icon tappable, but the tap does
        // nothing.
        rightIcon.setOnClickListener { listener?.onItemClick(item) }
    }

    /**
     * Implemented by the adapter's owner to learn which header's right icon was tapped.
     */
    interface ImageHeaderItemClickListener {
        fun onItemClick(item: ImageHeader)
    }
}
