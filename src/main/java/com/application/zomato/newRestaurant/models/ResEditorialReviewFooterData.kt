/*
 * Immutable footer model for an editorial review that carries an optional title, description,
 * action text and share data, and reports a fixed type of 147.
 */
package com.application.zomato.newRestaurant.models

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ResEditorialReviewFooterData(
    val title: String?,
    val desc: String?,
    val actionText: String?,
    val shareData: ShareData?
) : ToStringEqualityBase(), CustomRestaurantData, UniversalRvData {
    override fun getType(): Int {
        return 147
    }
}
