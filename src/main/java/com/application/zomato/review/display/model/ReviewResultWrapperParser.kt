/*
 * Custom Gson deserializer that turns one results entry into a ResultWrapper, picking the payload
 * class from the entry's type field.
 */
package com.application.zomato.review.display.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.ResponseParser
import com.zomato.zdatakit.restaurantModals.Review
import java.lang.reflect.Type

class ReviewResultWrapperParser : JsonDeserializer<ResultWrapper> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ResultWrapper? {
        return parseResultWrapper(json, typeOfT, context)
    }

    fun parseResultWrapper(
        json: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): ResultWrapper? {
        // Input that is not a JSON object, or an object with no type key, falls through to the
        // final null return.
        if (json is JsonObject) {
            if (json.has("type")) {
                return ResultWrapper().apply {
                    this.type = json.get("type")
                        .asString
                    data = when (this@apply.type) {
                        // The payload is decoded with the shared app Gson from ResponseParser. For
                        // example, type "Ads" gives AdsData and "Review" gives Review. Any other
                        // type still returns a wrapper, but with null data.
                        ResultWrapper.AD -> ResponseParser.getGson()
                            .fromJson(json.get("data"), AdsData::class.java)
                        ResultWrapper.REVIEW -> ResponseParser.getGson()
                            .fromJson(json.get("data"), Review::class.java)
                        else -> null
                    }
                }
            }
        }
        return null
    }

}
