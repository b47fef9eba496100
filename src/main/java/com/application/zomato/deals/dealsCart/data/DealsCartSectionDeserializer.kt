/*
 * Gson deserializer that turns one cart section JSON object into the concrete DealsCartSection
 * class named by its type field. deserialize only delegates to parseSection. parseSection maps the
 * type string to a class and then parses the same JSON into that class with ResponseParser's Gson
 * instance.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class DealsCartSectionDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        return parseSection(json, typeOfT, context)
    }

    fun parseSection(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DealsCartSection? {
        // A missing type field yields null here, which falls to the else branch.
        val type = json?.asJsonObject?.get("type")?.asString
        val model = when (type) {
            "deal_cart_param_guest" -> GuestSlotsSection::class.java
            "deal_cart_param_gold" -> DealsCartGoldParams::class.java
            "deal_cart_bill_summary" -> DealsCartBillSummary::class.java
            "DEAL_CARD_TYPE_2" -> DealsCardNetworkDataType2::class.java
            else -> null
        }
        // An unknown or missing type returns null instead of failing. For example, type "banner"
        // matches no branch, so that section becomes null.
        return model?.let { ResponseParser.getGson3().fromJson(json, it) }
    }
}
