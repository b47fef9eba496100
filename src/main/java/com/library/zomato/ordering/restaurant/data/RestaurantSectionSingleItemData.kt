/*
 * A section item payload whose data key holds one RestaurantSectionItem subtype, or null when
 * absent.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class RestaurantSectionSingleItemData<TYPE> : BaseRestaurantSectionItemData()
    where TYPE : RestaurantSectionItem {
    @SerializedName("data")
    @Expose
    var data: TYPE? = null


}
