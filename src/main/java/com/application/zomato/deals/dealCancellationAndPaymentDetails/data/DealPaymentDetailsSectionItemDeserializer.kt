/*
 * Gson deserializer for payment section items that picks the concrete item class from the
 * element's type field. It knows only DEAL_PAYMENT_INFO_TITLE_SUBTITLE and SEPARATOR. Any other
 * type, a missing type or a null element yields null instead of an item.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class DealPaymentDetailsSectionItemDeserializer : JsonDeserializer<DealPaymentItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DealPaymentItem? {
        return deserializeItem(json, typeOfT, context)
    }

    fun deserializeItem(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DealPaymentItem? {
        // The "type" field decides which item class the element is parsed into
        json?.asJsonObject?.get("type")?.asString?.let { type ->
            val clazz: Class<out DealPaymentItem>? = when(type) {
                "DEAL_PAYMENT_INFO_TITLE_SUBTITLE" -> DealTitleSubtitleItem::class.java
                "SEPARATOR" -> DealSeparatorItem::class.java
                else -> null
            }

            // Each known type is parsed straight into its concrete class with the gson from
            // ResponseParser; for example {"type":"SEPARATOR"} becomes a DealSeparatorItem whose
            // type is SEPARATOR.
            return clazz?.let {
                ResponseParser.getGson()
                    .fromJson(json, it)
            }
        }

        return null
    }
}
