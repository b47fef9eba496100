/*
 * Fills a section's title and body text views; each bind overwrites both, so a recycled holder
 * never keeps text from its previous item.
 */
package com.application.zomato.newRestaurant.viewholders

import com.application.zomato.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionDescriptionData
import com.zomato.ui.lib.atom.ZTextView

class RestaurantSectionDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleTv: ZTextView = itemView.findViewById(R.id.title)
    private val textTv: ZTextView = itemView.findViewById(R.id.text)

    fun bind(restaurantSectionKnownForData: RestaurantSectionDescriptionData) {
        titleTv.text = restaurantSectionKnownForData.title
        textTv.text = restaurantSectionKnownForData.text
    }
}
