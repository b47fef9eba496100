/*
 * Gson model of one payment details section: an optional header plus items, each parsed into a
 * concrete class by its type.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealPaymentSection(
    @SerializedName("header")
    @Expose
    val header: DealSectionHeader? = null,

    @SerializedName("section_items")
    @Expose
    val sectionItems: List<DealPaymentItem>? = null
)
