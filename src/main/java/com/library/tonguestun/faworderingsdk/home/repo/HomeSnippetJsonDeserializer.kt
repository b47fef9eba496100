/*
 * Turns one home-feed JSON object into a HomeResponseInnerContainer that pairs the snippet's
 * "type" string with a typed payload. deserialize hands off to parseContainer, which reads the
 * type string. createSnippetData then maps that string to a model class and parses the payload
 * with the Gson instance from ResponseParser.getGson3. A missing or unknown type keeps the type
 * string but gives a null payload.
 */
package com.library.tonguestun.faworderingsdk.home.repo

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.tonguestun.faworderingsdk.home.models.CafeInfoData
import com.library.tonguestun.faworderingsdk.home.models.DividerData
import com.library.tonguestun.faworderingsdk.home.models.FoodCounterData
import com.library.tonguestun.faworderingsdk.home.models.HomeResponseInnerContainer
import com.library.tonguestun.faworderingsdk.home.models.HomeSectionsContainer
import com.library.tonguestun.faworderingsdk.home.models.SearchData2
import com.library.tonguestun.faworderingsdk.home.models.SectionHeaderData
import com.library.tonguestun.faworderingsdk.menu.response.MenuData
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class HomeSnippetJsonDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        return parseContainer(json, typeOfT, context)
    }

    fun parseContainer(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): HomeResponseInnerContainer {
        // A non-object element makes asJsonObject throw, so callers must pass a JSON object or
        // null.
        val jsonObject = json?.asJsonObject
        // This is null if the "type" key is absent or getGson3 returns null.
        val typeString = ResponseParser.getGson3()?.fromJson(jsonObject?.get("type"), String::class.java)

        return HomeResponseInnerContainer(typeString, createSnippetData(json?.asJsonObject, typeString))
    }

    private fun createSnippetData(jsonObject: JsonObject?, snippetType: String?): Any? {
        var type: Class<*>? = null
        // Keys must match exactly, including SNIPPET_SEACTION_HEADING, and any other string leaves
        // type null.
        when (snippetType) {
            "SNIPPET_BANNER" -> type = HomeSectionsContainer::class.java
            "SNIPPET_FOOD_COUNTER" -> type = FoodCounterData::class.java
            "SNIPPET_ITEM" -> type = MenuData::class.java
            "SNIPPET_SEARCH" -> type = SearchData2::class.java
            "SNIPPET_CAFE_INFO" -> type = CafeInfoData::class.java
            "SNIPPET_SEACTION_HEADING" -> type = SectionHeaderData::class.java
            "SNIPPET_DIVIDER" -> type = DividerData::class.java

        }
        return if (snippetType != null && type != null) {
            // Snippet payload sits under "data", falling back to a key named after the snippet type
            var data: JsonElement? = jsonObject?.get("data")
            if (data == null) {
                data = jsonObject?.get(snippetType)
            }
            // For example, {"type":"SNIPPET_DIVIDER","data":{"is_present":true}} gives
            // DividerData(isPresent=true), and if neither key exists Gson returns null for the
            // null element.
            ResponseParser.getGson3()?.fromJson(data, type)
        } else null
    }
}
