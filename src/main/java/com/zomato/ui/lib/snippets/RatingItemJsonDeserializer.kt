/*
 * Turns a rating item's JSON into a RatingSnippetItemData by reading its "type" field and then
 * parsing the object stored under the key named by that type into a class chosen for it. Gson
 * reaches deserialize through the @JsonAdapter on RatingSnippetItemData. deserialize hands off to
 * parseRatingSnippetItem, which passes the payload lookup to parseRatingData.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.init.InitProviderHolder
import java.lang.reflect.Type

class RatingItemJsonDeserializer : JsonDeserializer<RatingSnippetItemData> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): RatingSnippetItemData {
        return parseRatingSnippetItem(json, typeOfT, context)
    }

    /*
         Reads the item's type and parses its data into the class for that type
     */
    fun parseRatingSnippetItem(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
    ): RatingSnippetItemData {
        val jsonObject: JsonObject? = json?.asJsonObject
        val typeElement: JsonElement? = jsonObject?.get(RatingSnippetItemData.TYPE)
        // For {"type":"stars","stars":{...}} the type is "stars", and the object under the key
        // "stars" is parsed as RatingData. With no "type" key, both fields come out null.
        return RatingSnippetItemData(typeElement?.asString,parseRatingData(json?.asJsonObject, typeElement?.asString))

    }

    private fun parseRatingData(jsonObject: JsonObject?, ratingType: String?): Any? {
        if (ratingType != null) {
            val jsonElement = jsonObject?.get(ratingType)
            // The type string is compared with the enum constant names, so the match is
            // case-sensitive. Any other type gives no class, and the data is null.
            val itemClass: Class<*>? = when (ratingType) {
                RATING_SNIPPET_ITEM_TYPE.tag.name -> {
                    com.zomato.ui.lib.data.TagData::class.java
                }
                RATING_SNIPPET_ITEM_TYPE.stars.name -> {
                    com.zomato.ui.lib.data.RatingData::class.java
                }
                RATING_SNIPPET_ITEM_TYPE.text.name -> {
                    TextRatingItemData::class.java
                }
                else -> {
                    null
                }
            }
            if (itemClass != null)
                // Parsing uses the shared InitProviderHolder.gson rather than the passed context,
                // and yields null when that instance is null.
                return InitProviderHolder.gson?.fromJson(jsonElement, itemClass)
        }
        return null
    }

    enum class RATING_SNIPPET_ITEM_TYPE {
        tag,
        stars,
        text
    }
}
