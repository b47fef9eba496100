/*
 * Section header that reuses SectionItemData's title, start and end images and padding flag while
 * reporting type 116 as restaurant data.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.ui.android.nitro.section.model.SectionItemData

open class RestaurantSectionHeaderData(titleText : String?, startImageUrl : String?, endImageUrl: String?,
                                  addBottomPadding: Boolean): SectionItemData(titleText, startImageUrl, endImageUrl, addBottomPadding), CustomRestaurantData {

    override fun getType(): Int {
        return 116
    }
}
