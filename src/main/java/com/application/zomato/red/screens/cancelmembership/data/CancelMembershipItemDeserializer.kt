/*
 * Turns one JSON section object into the matching CancelMembershipSection class, so that a list of
 * mixed sections can be parsed through the interface. Gson calls deserialize, which hands the
 * element to parseSection. parseSection reads the "type" string and parses the same element again
 * as the chosen class.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class CancelMembershipItemDeserializer : JsonDeserializer<CancelMembershipSection?> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): CancelMembershipSection? {
        return parseSection(json, type, context)
    }

    // Chooses the concrete section class from the "type" field; unknown types yield null.
    fun parseSection(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): CancelMembershipSection? {
        val jsonObject: JsonObject? = json?.asJsonObject
        // A missing "type" key gives null here and falls to the else branch, so that section comes
        // back as null.
        val typeStr: String? = jsonObject?.get("type")?.asString
        val typeToken = when (typeStr) {
            "RED_MEMBERSHIP_CANCELLATION_PAGE_HEADER" -> CancelMembershipPageHeaderSection::class.java
            "RED_MEMBERSHIP_REFUND_INFO_SECTION" -> CancelMembershipRefundInfoSection::class.java
            "RED_USER_BANNER_SECTION" -> CancelMembershipBannerSection::class.java
            "RED_MEMBERSHIP_IMPROVE_EXPERIENCE_SECTION" -> RedMembershipImproveExperienceSection::class.java
            else -> null
        }
        // The target is the concrete class, not the interface, so this parse does not pass back
        // through this deserializer.
        return typeToken?.let { ResponseParser.getGson3().fromJson(json, it) }
    }
}
