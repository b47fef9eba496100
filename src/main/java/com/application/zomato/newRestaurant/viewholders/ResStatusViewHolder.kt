/*
 * Binds a restaurant status card with a title, a description and a background image, all read from
 * restaurantBasicInfoData. The three views are looked up once at construction, and bind fills them
 * on each use. When restaurantBasicInfoData is null, a null text is passed straight through to
 * bindZTextData for both text views.
 */
package com.application.zomato.newRestaurant.viewholders

import com.application.zomato.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ResStatusDetailsRendererData
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.zimageloader.ZImageLoader

class ResStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView = itemView.findViewById<ZTextView>(R.id.title)
    private val descriptionView = itemView.findViewById<ZTextView>(R.id.description)
    private val backgroundImageView =
        itemView.findViewById<ZRoundedImageView>(R.id.backgroundImage)

    fun bind(functionBookingItemRendereData: ResStatusDetailsRendererData) {
        titleView.bindZTextData(
            ZTextData.create(
                type = 27,
                textData = functionBookingItemRendereData.restaurantBasicInfoData?.title,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )

        descriptionView.bindZTextData(
            ZTextData.create(
                type = 13,
                textData = functionBookingItemRendereData.restaurantBasicInfoData?.subtitle,
                textColorAttr = android.R.attr.textColorSecondary
            )
        )

        // The loader is called only when a backgroundImage object exists; its url is handed to
        // ZImageLoader.load as it is, even if it is null.
        functionBookingItemRendereData.restaurantBasicInfoData?.backgroundImage?.let {
            ZImageLoader.load(
                backgroundImageView,
                it.url
            )
        }
    }
}
