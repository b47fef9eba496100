/*
 * Gson model for the whole deals page, holding header sections, an optional dismissable info block
 * and the list of tab groups.
 */
package com.application.zomato.deals.dealsListing.data

import com.application.zomato.deals.dealsCart.data.DismissableSection
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel

/**
 * expanded and sticky carry no Gson annotations and both start as false.
 */
class DealsPageResponse (
    @SerializedName("header")
    @Expose
    var header: List<RestaurantSectionModel>? = null,

    @SerializedName("optional_info")
    @Expose
    var optionalInfo: DismissableSection?= null,

    @SerializedName("tabs")
    @Expose
    var tabs: List<DealsSectionGroup>? = null,

    var expanded: Boolean = false,
    var sticky: Boolean = false
)
