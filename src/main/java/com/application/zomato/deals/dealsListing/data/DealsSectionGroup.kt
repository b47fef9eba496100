/*
 * Gson model that groups deals sections under an optional title; the title and the sections list
 * stay null when the JSON omits them.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class DealsSectionGroup(
        @field:Expose @SerializedName("title") val title: TextData? = null,
        @field:Expose @SerializedName("sections") val sections: List<DealsSection>? = null) {
}
