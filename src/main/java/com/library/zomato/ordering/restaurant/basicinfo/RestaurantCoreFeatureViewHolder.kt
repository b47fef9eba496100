/*
 * Shows one restaurant core feature as a card with a title, a subtitle and a circular image, and
 * reports taps through a listener. Backgrounds are styled once, in init, when the holder is
 * created. bind sets the content and the click handler each time the row is reused. A click passes
 * only the item's type string to onTypeClicked.
 */
package com.library.zomato.ordering.restaurant.basicinfo

import com.library.zomato.ordering.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getWindowBackgroundColor
import com.zomato.zimageloader.ZImageLoader

class RestaurantCoreFeatureViewHolder(itemView: View, val interactionListener: RestaurantInteractionListener) : RecyclerView.ViewHolder(itemView) {
    private val titleView = itemView.findViewById<ZTextView>(R.id.title)
    private val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle)
    private val imageView = itemView.findViewById<ZCircularImageView>(R.id.image)

    init {
        // Gives the image a white oval fill with a pico-wide grey stroke, and the radius is half
        // of imageView.height as read while the holder is being constructed.
        ViewUtils.setOvalBackground(imageView,
                ResourceUtils.getColor(R.color.sushi_color_white),
                (imageView.height / 2).toFloat(), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                ResourceUtils.getColor(R.color.sushi_grey_200)
        )
        // Gives the card the window background color, corners of mini spacing radius and a half-dp
        // grey stroke.
        ViewUtils.setStrokedBackground(itemView,
                itemView.context.getWindowBackgroundColor(),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat(),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp)
        )
    }

    fun bind(restaurantCoreFeatureItemData: RestaurantCoreFeatureItemData) {
        titleView.text = restaurantCoreFeatureItemData.title
        subtitleView.text = restaurantCoreFeatureItemData.subtitle
        // When imageUri is null, a null url is passed to the loader.
        ZImageLoader.load(imageView, restaurantCoreFeatureItemData.imageUri?.url)
        // The listener is replaced on every bind, so a recycled row reports the type of the item
        // it now shows, not an earlier one.
        itemView?.setOnClickListener {
            interactionListener.onTypeClicked(restaurantCoreFeatureItemData.type)
        }
    }

    /**
     * Implemented by whoever creates the holder, and type is passed through as it is, including
     * null.
     */
    interface RestaurantInteractionListener {
        fun onTypeClicked(type: String?)
    }
}
