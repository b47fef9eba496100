/*
 * Gson model for the deal details reply: a page title and its ordered list of sections, both
 * optional.
 */
package com.application.zomato.deals.dealDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealDetailsResponse(
    @Expose @SerializedName("page_title") val pageTitle: String? = null,
    @Expose @SerializedName("sections") val sections: List<DealDetailsSection>? = null,
)
