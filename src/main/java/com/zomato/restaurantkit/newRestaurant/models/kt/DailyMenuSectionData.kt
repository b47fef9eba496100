/*
 * One daily menu entry's title, price text and description, held as a list item of type 117.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.ui.android.mvvm.adapter.RvItem
import java.io.Serializable

class DailyMenuSectionData(val title: String?, val priceText: String?, val description: String?): CustomRestaurantData, Serializable, RvItem{

    /**
     * The secondary constructor fills description with an empty string instead of null.
     */
    constructor(title: String, priceText: String) : this(title, priceText, "")

    var bottomPadding = true
    override fun getType(): Int {
        return 117
    }
}
