/*
 * Section read by Gson with a heading, a subheading and items, a list of lists, so the JSON holds
 * an array of arrays of BenefitSectionItem.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BenefitSection(
    @field:SerializedName("heading")
    @field:Expose var heading: String?,
    @field:SerializedName("subheading")
    @field:Expose val subheading: String?,
    @field:SerializedName("items")
    @field:Expose var items: List<List<BenefitSectionItem>>?
) : Sections()
