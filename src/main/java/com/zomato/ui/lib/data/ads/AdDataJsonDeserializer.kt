/*
 * Builds AdData from JSON with the Gson held by InitProviderHolder. The tracking list is read from
 * tracking_data and the type string from type. The payload is read from the key whose name equals
 * that type. If that Gson is null, all three come out null.
 */
package com.zomato.ui.lib.data.ads

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.uitracking.TrackingData
import java.lang.reflect.Type

class AdDataJsonDeserializer : JsonDeserializer<AdData> {

    private val gson: Gson? = InitProviderHolder.gson

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): AdData? {
        val jsonObject: JsonObject? = json?.asJsonObject
        val trackingData = gson?.fromJson<List<TrackingData>>(jsonObject?.get(AdData.TRACKING_DATA),
                TrackingDataTypeToken().type)
        val type = gson?.fromJson(jsonObject?.get(AdData.TYPE), String::class.java)
        val payload = resolveAdPayload(json?.asJsonObject, type)
        return AdData(trackingData, type = type, data = payload)
    }

    // The payload is stored under a key named after the ad type itself.
    private fun resolveAdPayload(jsonObject: JsonObject?, adType: String?): Any? {
        // Matching lowercases the type, but the lookup uses the type as written: type "Google"
        // selects GoogleAdMobData and reads the "Google" key. Any other type gives a null payload.
        val destinationType = when (adType?.toLowerCase()) {
            AdData.AD_TYPE_GOOGLE -> GoogleAdMobDataTypeToken().type
            else -> null
        }
        destinationType?.let { destinationType ->
            return gson?.fromJson<Any>(jsonObject?.get(adType), destinationType)
        }
        return null
    }
}
