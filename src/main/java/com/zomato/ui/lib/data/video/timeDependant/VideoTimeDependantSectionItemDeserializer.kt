/*
 * Builds the concrete VideoTimeDependantSectionItem subclass for one JSON item by reading its type
 * string, then parsing the whole object with the matching type token. SIMILAR_RES_LIST,
 * ORDER_ITEM_ACTION_ACTIVE and TITLE_DESCRIPTION_BUTTON are mapped. A non-object, a missing type
 * key, any other type, or a null shared Gson all yield null.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.init.InitProviderHolder
import java.lang.reflect.Type

public class VideoTimeDependantSectionItemDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        return deserializeItem(json,type,context)
    }

    @Suppress("UNCHECKED_CAST")
    fun deserializeItem(json: JsonElement?, type: Type?,
                        context: JsonDeserializationContext?): VideoTimeDependantSectionItem? {
        if(json !is JsonObject) return null

        if(json.has(VideoTimeDependantSection.TYPE).not()) return null

        val sectionTypeElement = json.get(VideoTimeDependantSection.TYPE)
        // If the type value is a JSON object, asString throws rather than returning null.
        val sectionTypeString = sectionTypeElement.asString
        val deserializedObjectTypeToken : Type? = when (sectionTypeString) {
            VideoTimeDependantSection.SIMILAR_RES_LIST -> RestaurantTypeToken().type
            VideoTimeDependantSection.ORDER_ITEM_ACTION_ACTIVE -> StickyCtaTypeToken().type
            VideoTimeDependantSection.TYPE_TITLE_DESCRIPTION_BUTTON -> TitleDescriptionButtonTypeToken().type
            else -> null
        }

        deserializedObjectTypeToken ?: return null

        return InitProviderHolder.gson?.fromJson(json,deserializedObjectTypeToken)
    }

}
