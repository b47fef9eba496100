/*
 * Gson model of the payment details page: a deal id, an optional button and a list of sections
 * whose items are each parsed into a concrete class by their type field.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import java.io.Serializable

class DealPaymentDetailsPageData(
    @SerializedName("deal_id")
    @Expose
    val dealId: String,

    @SerializedName("button")
    @Expose
    val button: ButtonData?,

    @SerializedName("sections")
    @Expose
    val sections: List<DealPaymentSection>

) : Serializable
