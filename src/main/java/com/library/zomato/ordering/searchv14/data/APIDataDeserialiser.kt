/*
 * Builds APIData from a JSON object. It reads the "type" string, and for the two known types it
 * parses the member named by that type into BaseAPIData. Other types give null data.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class APIDataDeserialiser : JsonDeserializer<APIData>
{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): APIData
    {
        val jsonObject = json?.asJsonObject
        val typeJson = jsonObject?.get(APIData.TYPE)
        val type = ResponseParser.getGson()?.fromJson(typeJson, String::class.java)
        return APIData(type, deserializeJson(jsonObject, type))
    }

    private fun deserializeJson(jsonObject: JsonObject?, type: String?): Any?
    {
        var parsedData: Any? = null
        var clazz: Type? = null

        // Both known types parse into the same BaseAPIData class. Any other value, or a null type,
        // leaves clazz null, so no payload is read.
        when ( type?.toLowerCase() ) {
            APITypes.TYPE_AUTOSUGGESTION_API -> {
                clazz = object : TypeToken<BaseAPIData>() {}.type
            }
            APITypes.TYPE_BLANK_STATE_API -> {
                clazz = object : TypeToken<BaseAPIData>() {}.type
            }
        }

        if (clazz != null) {
            // The payload sits under a key equal to the type, e.g.
            // {"type":"blank_state_api","blank_state_api":{...}}. Here type cannot be null,
            // because null matches no branch.
            val dataJson = jsonObject?.get(type!!)
            parsedData = ResponseParser.getGson()?.fromJson(dataJson, clazz)
        }

        return parsedData
    }
}
