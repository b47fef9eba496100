/*
 * Binds a nullable restaurant model into a cart row: a title, a subtitle, a rating tag and an
 * image. The child views are looked up once when the holder is built, and bind may run many times
 * as the row is recycled. For the tag and the image, each branch sets the visibility explicitly,
 * so a row reused from an earlier bind never keeps a shown or hidden state it no longer needs.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import com.library.zomato.ordering.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantData
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.zimageloader.ZImageLoader

class CartRestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<ZTextView>(R.id.title)
    private val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle)
    private val ratingTag = itemView.findViewById<ZTag>(R.id.rating)
    private val imageView = itemView.findViewById<ImageView>(R.id.image)

    /**
     * With null data every chained lookup yields null, so the texts are bound from null values and
     * both the rating tag and the image end up hidden.
     */
    fun bind(cartRestaurantData: CartRestaurantData?) {
        titleView.bindZTextData(
            ZTextData.Companion.create(
                23,
                textData = cartRestaurantData?.data?.title,
            )
        )

        subtitleView.bindZTextData(
            ZTextData.Companion.create(
                12,
                textData = cartRestaurantData?.data?.subtitle,
            )
        )

        val ratingText = cartRestaurantData?.data?.rating?.tagText?.text
        // Only the tag's text decides visibility, so a rating model whose text is null or
        // whitespace hides the tag even if other rating fields are set.
        if (ratingText.isNullOrBlank()) {
            ratingTag?.visibility = View.GONE
        } else {
            val tagData = ZTagData.Factory.create(cartRestaurantData?.data?.rating)
            ratingTag?.setZTagData(tagData)
            ratingTag?.visibility = View.VISIBLE
        }

        val imageUrl = cartRestaurantData?.data?.image?.url
        if (imageUrl.isNullOrBlank()) {
            imageView?.visibility = View.GONE
        } else {
            // The URL is read again from the model rather than reusing imageUrl, and the view is
            // made visible only after the load is started.
            ZImageLoader.load(
                imageView,
                null,
                cartRestaurantData?.data?.image?.url,
            )
            imageView?.visibility = View.VISIBLE
        }
    }
}
