/*
 * Gson deserializer that turns one JSON object of a deals tab section into its concrete model by
 * first reading its "type" string. Each known type is then parsed in full with the shared Gson
 * from ResponseParser, and unknown types give null.
 */
package com.application.zomato.deals.dealsListing.data

import com.application.zomato.deals.dealsCart.data.DismissableSection
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class DealsPageTabSectionItemDeserializer : JsonDeserializer<Any> {
    /**
     * Delegates to parseItem; the return type is Any? only because the class implements
     * JsonDeserializer<Any>.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        return parseItem(json, typeOfT, context)
    }

    fun parseItem(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DealsSectionItem? {
        // The type key is read before full parsing. A non-object element throws from asJsonObject,
        // while a null element or a missing key makes type null and falls through to else. For
        // example, {"type":"DEAL_REDEEM_INFO"} becomes a DealRedeemInfo whose type field still
        // holds that string.
        return when (val type = json?.asJsonObject?.get("type")?.asString) {
            "DEAL_CARD_TYPE_1" -> ResponseParser.getGson().fromJson(json, DealsCardNetworkDataType1::class.java)
            "DEAL_PURCHASE_INFO" -> ResponseParser.getGson().fromJson(json, DealPurchaseInfo::class.java)
            "DEAL_REDEEM_INFO" -> ResponseParser.getGson().fromJson(json, DealRedeemInfo::class.java)
            "DEAL_FOOTER_ACTION" -> ResponseParser.getGson().fromJson(json, DealFooterActionData::class.java)
            "DEAL_OPTIONAL_INFO" -> ResponseParser.getGson().fromJson(json, DismissableSection::class.java)
            else -> {
                // An unrecognised or absent type is not an error here; the item simply comes back
                // as null.
                null
            }
        }
    }
}
