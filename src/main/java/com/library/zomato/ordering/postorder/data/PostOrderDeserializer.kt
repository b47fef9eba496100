/*
 * Turns one JSON layout object into a PostOrderResultData by reading its "type" string and mapping
 * that to a concrete item class. deserialize pulls the type, then deserializeJson picks the class
 * and parses the payload with the shared Gson instance from ResponseParser. A missing or
 * unrecognised type does not throw; it gives a result whose type is kept but whose data is null.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.lang.reflect.Type

class PostOrderDeserializer : JsonDeserializer<PostOrderResultData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PostOrderResultData {
        val jsonObject = json?.getAsJsonObject()
        // A JSON null or absent "type" yields a null type, which lands in the else branch of
        // deserializeJson.
        val type = jsonObject?.get(LAYOUT_TYPE_KEY)?.takeUnless { it.isJsonNull }?.getAsString()
        return PostOrderResultData(type, deserializeJson(jsonObject, type))
    }

    /**
     * Each known layout name selects one class; for example
     * {"type":"POST_ORDER_TAGS","data":{...}} parses the "data" object as PostOrderTagsData.
     */
    private fun deserializeJson(jsonObject: JsonObject?, type: String?): UniversalRvData? = when (type) {
        POST_ORDER_TEXT -> PostOrderTextData::class.java
        POST_ORDER_TEXT_FIELD -> PostOrderTexFieldData::class.java
        POST_ORDER_IMAGE -> PostOrderImageData::class.java
        POST_ORDER_IMAGE_TEXT -> PostOrderImageTextData::class.java
        POST_ORDER_VALET -> PostOrderValetData::class.java
        POST_ORDER_BUTTON -> PostOrderButtonData::class.java
        POST_ORDER_HEADER -> PostOrderHeaderData::class.java
        POST_ORDER_TAGS -> PostOrderTagsData::class.java
        POST_ORDER_ICON_TEXT -> PostOrderIconTextData::class.java
        else -> null
    }?.let {
        // Payload sits under "data", else under a key named after the layout type
        var value: JsonElement? = jsonObject?.get(LAYOUT_DATA_KEY)
        // Only a missing key triggers the fallback; an explicit JSON null under "data" is a
        // JsonNull, not null, so the type-named key is not tried.
        if (value == null) {
            value = jsonObject?.get(type)
        }
        // If neither key exists, value stays null and Gson returns null for the item.
        ResponseParser.getGson3().fromJson(value, it)
    }

    companion object {
        const val POST_ORDER_TEXT = "POST_ORDER_TEXT"
        const val POST_ORDER_TEXT_FIELD = "POST_ORDER_TEXT_FIELD"
        const val POST_ORDER_IMAGE = "POST_ORDER_IMAGE"
        const val POST_ORDER_IMAGE_TEXT = "POST_ORDER_IMAGE_TEXT"
        const val POST_ORDER_VALET = "POST_ORDER_VALET"
        const val POST_ORDER_BUTTON = "POST_ORDER_BUTTON"
        const val POST_ORDER_HEADER = "POST_ORDER_HEADER"
        const val POST_ORDER_TAGS = "POST_ORDER_TAGS"
        const val POST_ORDER_ICON_TEXT = "POST_ORDER_ICON_TEXT"

        const val LAYOUT_TYPE_KEY= "type"
        const val LAYOUT_DATA_KEY = "data"
    }
}
