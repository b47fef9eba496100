/*
 * A section item payload whose data key holds a list of items of one RestaurantSectionItem
 * subtype.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class RestaurantSectionMultipleItemData<TYPE> : BaseRestaurantSectionItemData()
    where TYPE : RestaurantSectionItem {
    @SerializedName("data")
    @Expose
    var data: List<TYPE>? = null


}
