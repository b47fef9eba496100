/*
 * Binds a restaurant post row that shows a title, a date and one tag, all from
 * restaurantPostItemData. If that data is null, none of the three views is updated.
 */
package com.application.zomato.newRestaurant.viewholders

import com.application.zomato.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.models.data.v14.RestaurantPostItemRendererData
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class RestaurantPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView = itemView.findViewById<ZTextView>(R.id.title)
    private val tagView = itemView.findViewById<ZTag>(R.id.tagView)
    private val dateView = itemView.findViewById<ZTextView>(R.id.date)

    fun bind(restaurantPostItemRendererData: RestaurantPostItemRendererData) {
        restaurantPostItemRendererData.restaurantPostItemData?.let { restaurantPostItemData ->
            titleView.bindZTextData(
                    ZTextData.create(
                        type = 13,
                        textData = restaurantPostItemData.title,
                        textColorAttr = android.R.attr.textColorPrimary
                    )
            )

            dateView.bindZTextData(
                    ZTextData.create(
                        type = 12,
                        textData = restaurantPostItemData.date,
                        textColorAttr = android.R.attr.textColorSecondary
                    )
            )

            // Only the first tag is shown. getOrNull(0) yields null for an empty list, and a null
            // tags list also yields null, so in both cases setTagData receives null.
            tagView.setTagData(restaurantPostItemData.tags?.getOrNull(0))
        }
    }
}
