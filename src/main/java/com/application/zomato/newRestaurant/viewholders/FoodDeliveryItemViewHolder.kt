/*
 * Fills one delivery row in a RecyclerView: the three child views are looked up once when the
 * holder is created, and each bind call copies the title, subtitile and action text from the
 * renderer data's foodDeliveryItemData into them.
 */
package com.application.zomato.newRestaurant.viewholders

import com.application.zomato.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.FoodDeliveryItemRendererData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView

class FoodDeliveryItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * The lookups run once per holder, so a recycled row reuses these references instead of
     * searching the view tree on every bind.
     */
    private val titleText = itemView.findViewById<ZTextView>(R.id.title)
    private val deliveryTimeText = itemView.findViewById<ZTextView>(R.id.deliveryTime)
    private val actionButton = itemView.findViewById<ZButton>(R.id.actionText)

    fun bind(foodDeliveryItemRendererData: FoodDeliveryItemRendererData) {
        titleText.setText(foodDeliveryItemRendererData.foodDeliveryItemData.title)
        deliveryTimeText.setText(foodDeliveryItemRendererData.foodDeliveryItemData.subtitile)
        actionButton.setText(foodDeliveryItemRendererData.foodDeliveryItemData.actionText)
    }
}
