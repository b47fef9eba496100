/*
 * Carries the card validation configuration nested in CardValidationResponse: the accepted
 * card-type entries, plus flags, values and messages for retaining and verifying cards. Gson fills
 * each field by its SerializedName key, not by the Kotlin property name.
 */
package com.library.zomato.zcardkit.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.zcardkit.models.CardTypeDataWrapper

data class CardValidationModel(

        @Expose
        @SerializedName("valid_card_types_data")
        val listCardValidation: List<CardTypeDataWrapper>,
        @Expose
        @SerializedName("show_retain_card")
        val showRetainCard: Long,
        @Expose
        @SerializedName("card_info_payments_page")
        val cardInfoPaymentsPage: String,
        @Expose
        @SerializedName("card_reverse_transaction_message")
        val cardReverseTransactionMessage: String,
        @Expose
        @SerializedName("send_verification_value")
        val sendVerificationValue: Long,
        @Expose
        @SerializedName("default_retain_card_value")
        val defaultRetainCardValue: Int
)
