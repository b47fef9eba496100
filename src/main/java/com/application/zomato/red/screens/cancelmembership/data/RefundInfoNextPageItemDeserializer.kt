/*
 * Turns one JSON item of the refund-info page into its concrete RefundInfoItem class. deserialize
 * hands the element to parseItem. parseItem reads the type key named in
 * GoldRefundInfoNextPageActionData and parses the same element again as the calculation, button or
 * separator class.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class RefundInfoNextPageItemDeserializer : JsonDeserializer<RefundInfoItem?> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): RefundInfoItem? {
        return parseItem(json, type, context)
    }

    // Chooses the concrete item class from the "type" field; unknown types yield null.
    fun parseItem(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): RefundInfoItem? {
        val jsonObject: JsonObject? = json?.asJsonObject
        // An item without a type key, or with a string not listed below, ends in the else branch
        // and comes back as null.
        val typeStr: String? = jsonObject?.get(GoldRefundInfoNextPageActionData.TYPE)?.asString
        val typeToken = when (typeStr) {
            GoldRefundInfoNextPageActionData.TYPE_CALCULATION_ITEM -> RefundInfoCalculationItem::class.java
            GoldRefundInfoNextPageActionData.TYPE_BUTTON_ITEM -> RefundInfoButtonItem::class.java
            GoldRefundInfoNextPageActionData.TYPE_ITEM_SEPERATOR -> RefundInfoSeparatorItem::class.java
            else -> null
        }
        // The target is the concrete class, so this parse does not come back through this
        // deserializer.
        return typeToken?.let { ResponseParser.getGson3().fromJson(json, it) }
    }

}
