/*
 * Item built for the SEPARATOR type; it carries no data beyond the type string itself.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealSeparatorItem (

    @SerializedName("type")
    @Expose
    override val type: String?

): DealPaymentItem
