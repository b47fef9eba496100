/*
 * Builds a SearchTrackingData from Gson input by hand. The common_payload element is written back
 * out as JSON text, while on_tap and on_impression are parsed into the two action-set classes. A
 * string payload comes out quoted and escaped, which is what getCommonPayload strips.
 */
package com.library.zomato.ordering.nitro.home.searchV2.tracking

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

/*
    Type adapter for SearchTrackingData class
     */
internal class SearchTrackingDataTypeAdapter : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
        return createTrackingData(json, type, context)
    }

    @Suppress("UNUSED_PARAMETER")
    fun createTrackingData(json: JsonElement?, type: Type?, context: JsonDeserializationContext?):
            SearchTrackingData {
        // A null element leaves every field null; an element that is not an object makes
        // asJsonObject throw.
        val jsonObject = json?.asJsonObject

        // The common payload is kept as its raw JSON text
        val commonPayload: String? =
            ResponseParser.getGson3().toJson(jsonObject?.get("common_payload"))
        // Tap data is read as TapActionSet so its per-target keys are filled; impression data only
        // needs table and generic.
        val onTap: SearchTrackingData.TapActionSet? =
            ResponseParser.getGson3().fromJson(jsonObject?.get("on_tap"), SearchTrackingData.TapActionSet::class.java)
        val onImpression: SearchTrackingData.BaseActionSet? =
            ResponseParser.getGson3().fromJson(
                jsonObject?.get("on_impression"),
                SearchTrackingData.BaseActionSet::class.java
            )

        return SearchTrackingData(commonPayload, onTap, onImpression)
    }

}
