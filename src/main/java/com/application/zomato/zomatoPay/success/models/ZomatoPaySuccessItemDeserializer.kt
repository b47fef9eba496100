/*
 * Turns one JSON element of the success page into a concrete PaySuccessItem. It reads the
 * element's type field, then parses the same element again with ResponseParser's Gson into the
 * matching model class.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class ZomatoPaySuccessItemDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? = deserializeSection(json, typeOfT, context)

    fun deserializeSection(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): PaySuccessItem? {
        val jsonObject = json?.asJsonObject
        // A null json, a missing type key or an unknown type falls to else and yields null. A json
        // that is not an object makes asJsonObject throw.
        val dataClass = when (jsonObject?.get("type")?.asString) {
            "ZOMATO_PAY_RATING_SECTION" -> ZomatoPayRatingSection::class.java
            "ZOMATO_PAY_USER_SECTION" -> ZomatoPaySuccessUserPaySection::class.java
            "ZOMATO_PAY_RES_SECTION" -> ZomatoPaySuccessResInfoSection::class.java
            "ZOMATO_PAY_ACTION_BUTTONS" -> ZomatoPayActionButtons::class.java
            else -> null
        }
        dataClass?.let {
            return ResponseParser.getGson().fromJson(json, it)
        }
        return null
    }
}
