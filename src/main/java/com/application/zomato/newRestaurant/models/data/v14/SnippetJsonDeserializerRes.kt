/*
 * A Gson deserializer that builds a RestaurantSnippetResponseDataWrapper from a restaurant snippet
 * JSON object. It first reads "layout_config" into LayoutData with the shared ResponseParser Gson.
 * It then takes that layout's snippetType, maps it to a target Java type, and parses the payload
 * stored under the key equal to that same snippet type string. The generic list responses are
 * resolved through TypeToken subclasses, while the restaurant card types map straight to one
 * class. A missing layout, a missing snippet type or an unmatched snippet type each leave the
 * snippet data null instead of throwing.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import java.lang.reflect.Type

class SnippetJsonDeserializerRes : JsonDeserializer<RestaurantSnippetResponseDataWrapper> {
    /**
     * Hands the work to parseResponse. Parsing goes through ResponseParser's Gson, not the
     * supplied context.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RestaurantSnippetResponseDataWrapper {
        return parseResponse(json, typeOfT, context)
    }

    fun parseResponse(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RestaurantSnippetResponseDataWrapper {
        // asJsonObject throws if the element is not a JSON object, so arrays and primitives fail
        // here.
        val jsonObject = json?.asJsonObject
        // If "layout_config" is absent, Gson returns null for the null element. That null
        // snippetType then makes parseSnippetData return null.
        val layoutConfigData = ResponseParser.getGson().fromJson(jsonObject?.get("layout_config"), LayoutData::class.java)
        // The layout is kept in the wrapper even when the snippet data resolves to null.
        return RestaurantSnippetResponseDataWrapper(layoutConfigData, parseSnippetData(json?.asJsonObject, layoutConfigData?.snippetType))
    }

    /**
     * Subclassing TypeToken keeps the full generic type,
     * SnippetItemListResponse<ImageTextSnippetDataType1>, at runtime. Erasure would otherwise let
     * Gson lose the item class, so there is one token per supported image-text variant.
     */
    private class ImageTextSnippetType1Token: TypeToken<SnippetItemListResponse<ImageTextSnippetDataType1>>()

    private class ImageTextSnippetType2Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType2>>()

    private class ImageTextSnippetType3Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType3>>()

    private class ImageTextSnippetType4Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType4>>()

    private class ImageTextSnippetType5Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType5>>()

    private class ImageTextSnippetType6Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType6>>()

    private class ImageTextSnippetType7Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType7>>()

    private class ImageTextSnippetType8Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType8>>()

    private class ImageTextSnippetType9Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType9>>()

    private class ImageTextSnippetType10Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType10>>()

    private class ImageTextSnippetType13Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType13>>()

    private class ImageTextSnippetType42Token : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType42>>()

    /**
     * Chooses a Gson target type from the snippet type and deserializes jsonObject[snippetType]
     * into it. Returns null when no type matches.
     */
    private fun parseSnippetData(jsonObject: JsonObject?, snippetType: String?): Any? {
        var type: Type? = null
        if (snippetType == null) return null
        /**
         * Matching is case-insensitive because the value is lower-cased before comparison.
         */
        when (snippetType.toLowerCase()) {
            "image_text_snippet_type_1" -> {
                type = ImageTextSnippetType1Token().type
            }
            "image_text_snippet_type_2" -> {
                type = ImageTextSnippetType2Token().type
            }
            "image_text_snippet_type_3" -> {
                type = ImageTextSnippetType3Token().type
            }
            "image_text_snippet_type_4" -> {
                type = ImageTextSnippetType4Token().type
            }
            "image_text_snippet_type_5" -> {
                type = ImageTextSnippetType5Token().type
            }
            "image_text_snippet_type_6" -> {
                type = ImageTextSnippetType6Token().type
            }
            "image_text_snippet_type_7" -> {
                type = ImageTextSnippetType7Token().type
            }
            "image_text_snippet_type_8" -> {
                type = ImageTextSnippetType8Token().type
            }
            "image_text_snippet_type_9" -> {
                type = ImageTextSnippetType9Token().type
            }
            "image_text_snippet_type_10" -> {
                type = ImageTextSnippetType10Token().type
            }
            "image_text_snippet_type_13" -> {
                type = ImageTextSnippetType13Token().type
            }
            "image_text_snippet_type_42" -> {
                type = ImageTextSnippetType42Token().type
            }
            "rest_card_type_1", "rest_card_type_2" -> {
                // Both restaurant card variants parse into the same plain class, without a list
                // wrapper.
                type = SimpleRestaurantCardType1::class.java
            }
        }
        if (type != null) {
            // The lookup uses the original snippetType, not the lower-cased one. For example,
            // "Image_Text_Snippet_Type_1" selects the type-1 token but reads the key
            // "Image_Text_Snippet_Type_1", and that key yields null if the payload uses lower
            // case.
            return ResponseParser.getGson().fromJson(jsonObject?.get(snippetType), type)
        }

        return null
    }

}
