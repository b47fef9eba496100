/*
 * Shared item type; its JsonAdapter makes Gson parse every DealPaymentItem through the type-based
 * deserializer.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DealPaymentDetailsSectionItemDeserializer::class)
interface DealPaymentItem {
    val type: String?

    companion object
}
