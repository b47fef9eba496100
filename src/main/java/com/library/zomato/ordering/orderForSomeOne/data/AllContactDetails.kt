/*
 * Gson model for the whole contact screen: an optional header plus a list of sections holding
 * contact items.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllContactDetails {
    @Expose
    @SerializedName("header")
    val header:OrderForSomeOneHeaderData? = null

    @Expose
    @SerializedName("results")
    val results:List<ContactSectionListResponse>? = null
}
