/*
 * Inflates one image-with-description row and fills it from an ImageWithDescription. After create
 * inflates the layout, the caller runs bind for each item. Bind hands the image URL and
 * description to ViewFinder helpers for the views held in delegated properties. Only imageUrl and
 * imageDescription are shown here, and imageObject is left untouched. The whole container is made
 * clickable and forwards the bound item to an optional listener.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.ViewFinder
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R

class ImageWithDescriptionViewHolder (view: View): RecyclerView.ViewHolder(view) {
    companion object FACTORY {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.payments_image_with_description, parent, false)
            return ImageWithDescriptionViewHolder(view)
        }
    }

    private val container: ConstraintLayout by ViewFinder.findView(view, R.id.image_with_description_container)
    private val image: ImageView by ViewFinder.findView(view, R.id.image)
    private val description: PaymentsTextView by ViewFinder.findView(view, R.id.image_description)

    fun bind(item: ImageWithDescription, listener: ImageWithDescriptionItemClickListener?) {
        bindContent(item)
        bindClick(item, listener)
    }

    private fun bindContent(item: ImageWithDescription) {
        ViewFinder.setImage(image, item.imageUrl)
        ViewFinder.setText(description, item.imageDescription)
    }

    private fun bindClick(item: ImageWithDescription, listener: ImageWithDescriptionItemClickListener?) {
        // The tap target is the whole container rather than only the image, so any touch on the
        // row counts. Rebinding replaces the lambda, so recycled holders report only their current
        // item.
        container.setOnClickListener { listener?.onItemClick(item) }
    }

    interface ImageWithDescriptionItemClickListener {
        fun onItemClick(item: ImageWithDescription)
    }

}
