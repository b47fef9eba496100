/*
 * Shows one restaurant from a gold history list in an image-text snippet and passes taps on the
 * row to a listener through RestaurantClickAction. bindData copies the item's name, subzone, label
 * and featured image into the snippet. It also fills a separate restaurant-snippet view model from
 * the same item, and it hides the row when the item is null.
 */
package com.application.zomato.gold.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.gold.history.data.GoldHistoryRestaurant
import com.application.zomato.gold.history.data.GoldHistoryRestaurantItem
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10

class GoldHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val snippet: ZImageTextSnippetType10 = itemView.findViewById(R.id.restaurant_snippet)

    interface RestaurantClickListener{
        fun onRestaurantClicked(restaurant: GoldHistoryRestaurant);
    }

    /**
     * A null item sets the whole row to GONE. A non-null item replaces the snippet's data and the
     * row's click listener.
     */
    fun bindData(item: GoldHistoryRestaurantItem?, listener: RestaurantClickListener?){
        if(item != null) {
            val nitroRestaurantSnippetVM = RestaurantSnippetViewModel()
            nitroRestaurantSnippetVM.bindData(buildSnippetData(item))

            val name = TextData(item.getRestaurantName())
            val address = TextData(item.getSubzoneName())
            val label = TextData(item.getLabel())
            val imageData = ImageData(item.getFeaturedImage())

            // Only the name, the subzone as address, the featured image and the label are filled
            // in. Every other positional slot gets false or null.
            val data = ImageTextSnippetDataType10(
                false,
                false,
                name,
                address,
                null,
                imageData,
                null,
                null,
                label,
                null,
                null,
                null,
                null
            )
            snippet.setData(data)

            // A new action is made on each bind, so a recycled holder reports the item it shows
            // now. With a null listener, taps do nothing.
            itemView.setOnClickListener(RestaurantClickAction(listener, item))
        }
        else itemView.visibility = View.GONE
    }

    /**
     * Maps the item's name, subzone and image into the restaurant snippet model with a fixed
     * snippet type of 4. Top padding, bottom padding and background are all turned off.
     */
    private fun buildSnippetData(item: GoldHistoryRestaurantItem) : RestaurantSnippetData {
        val data = RestaurantSnippetData()
        data.restaurantName = item.getRestaurantName()
        data.restaurantAddress = item.getSubzoneName()
        data.restaurantLogoUrl = item.getFeaturedImage()
        data.restaurantSnippetType = 4
        data.setShowPaddingTop(false)
        data.setShowPaddingBottom(false)
        data.setAddBackground(false)

        return data
    }
}
