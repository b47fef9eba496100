/*
 * Turns one snippet JSON object into a SnippetResponseData by parsing its "layout_config" block,
 * its "snippet_config" block and then its payload. The payload's target Type is picked from the
 * snippet type string inside the parsed LayoutData. That Type is either a TypeToken subclass, for
 * list wrappers or single generic models, or a plain model class. Every parse goes through the
 * shared InitProviderHolder.gson, so while that holder is null each parsed part comes back null.
 * An unknown or missing snippet type does not raise an error: the result still carries the layout
 * and config, with null snippetData.
 */
package com.zomato.ui.lib.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.data.CrystalSnippetConfig
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.ErrorRvData
import com.zomato.ui.lib.utils.rv.data.SectionRvData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data
import java.lang.reflect.Type

/**
 * Implements Gson's deserializer callback. The declared return is nullable, but the delegate
 * always builds a SnippetResponseData object; only its fields can be null.
 */
class SnippetJsonDeserializer : JsonDeserializer<Any> {
    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
        return parseSnippetResponse(jsonElement, type, context)
    }

    /**
     * Steps run in a fixed order: layout, then config, then payload. The payload step needs
     * layoutData.snippetType, so layout_config must parse before the payload can be typed.
     */
    fun parseSnippetResponse(
        jsonElement: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): SnippetResponseData {
        // A null element gives a null object, and every field below ends up null. An element that
        // is not a JSON object, such as an array or JSON null, makes asJsonObject throw
        // IllegalStateException.
        val jsonObject = jsonElement?.asJsonObject
        val layoutDataJson = jsonObject?.get("layout_config")
        // A missing "layout_config" key yields a null element, which Gson parses to null.
        // layoutData is then null, and the payload step receives a null type.
        val layoutData = InitProviderHolder.gson?.fromJson(layoutDataJson, LayoutData::class.java)

        val configResponseJson = jsonObject?.get("snippet_config")
        // Parsed independently of the layout, so a missing "snippet_config" only leaves
        // snippetConfig null.
        val config = InitProviderHolder.gson?.fromJson(configResponseJson, CrystalSnippetConfig::class.java)

        // The whole object is passed on, not just "data", so the payload lookup can fall back to a
        // key named after the type.
        return SnippetResponseData(
            layoutData = layoutData,
            snippetConfig = config,
            snippetData = deserializeSnippetData(
                    jsonElement?.asJsonObject,
                    layoutData?.snippetType ?: null
                )
        )
    }

    /**
     * Maps a snippet type string to the Gson Type of its payload and parses that payload. Returns
     * null when the type is null or not one of the listed values.
     */
    private fun deserializeSnippetData(jsonObject: JsonObject?, type: String?): Any? {
        // Stays null when no branch matches; the check after the when treats that as an
        // unsupported type.
        var listToken: Type? = null
        // The type is lower-cased before matching, so "TEXT_SNIPPET_TYPE_1" selects the same
        // branch as "text_snippet_type_1". A null type matches no branch.
        when (type?.toLowerCase()) {
            "image_text_snippet_type_1" -> {
                // List tokens describe the payload as a SnippetItemListResponse of the item model,
                // so the wrapper and all its items parse in one fromJson call.
                listToken = ImageTextSnippetType1ListToken().type
            }
            "image_text_snippet_type_10" -> {
                listToken = ImageTextSnippetType10ListToken().type
            }
            "image_text_snippet_type_11" -> {
                listToken = ImageTextSnippetType11ListToken().type
            }
            "image_text_snippet_type_12" -> {
                listToken = ImageTextSnippetType12ListToken().type
            }
            "image_text_snippet_type_13" -> {
                listToken = ImageTextSnippetType13ListToken().type
            }
            "image_text_snippet_type_14" -> {
                listToken = ImageTextSnippetType14ListToken().type
            }
            "image_text_snippet_type_15" -> {
                listToken = ImageTextSnippetType15ListToken().type
            }
            "image_text_snippet_type_16" -> {
                listToken = ImageTextSnippetType16ListToken().type
            }
            "image_text_snippet_type_17" -> {
                listToken = ImageTextSnippetType17ListToken().type
            }
            "image_text_snippet_type_18" -> {
                listToken = ImageTextSnippetType18ListToken().type
            }
            "image_text_snippet_type_19" -> {
                listToken = ImageTextSnippetType19ListToken().type
            }
            "image_text_snippet_type_2" -> {
                listToken = ImageTextSnippetType2ListToken().type
            }
            "image_text_snippet_type_20" -> {
                // Type 20 uses a non-list token: its payload parses as a single
                // ImageTextSnippetDataType20, not inside SnippetItemListResponse.
                listToken = ImageTextSnippetType20Token().type
            }
            "image_text_snippet_type_21" -> {
                listToken = ImageTextSnippetType21ListToken().type
            }
            "image_text_snippet_type_22" -> {
                listToken = ImageTextSnippetType22ListToken().type
            }
            "image_text_snippet_type_23" -> {
                listToken = ImageTextSnippetType23ListToken().type
            }
            "image_text_snippet_type_24" -> {
                listToken = ImageTextSnippetType24ListToken().type
            }
            "image_text_snippet_type_25" -> {
                listToken = ImageTextSnippetType25ListToken().type
            }
            "image_text_snippet_type_28" -> {
                listToken = ImageTextSnippetType28ListToken().type
            }
            "image_text_snippet_type_29" -> {
                listToken = ImageTextSnippetType29ListToken().type
            }
            "image_text_snippet_type_3" -> {
                listToken = ImageTextSnippetType3ListToken().type
            }
            "image_text_snippet_type_30" -> {
                listToken = ImageTextSnippetType30ListToken().type
            }
            "image_text_snippet_type_31" -> {
                listToken = ImageTextSnippetType31ListToken().type
            }
            "image_text_snippet_type_32" -> {
                listToken = ImageTextSnippetType32ListToken().type
            }
            "image_text_snippet_type_35" -> {
                listToken = ImageTextSnippetType35ListToken().type
            }
            "image_text_snippet_type_36" -> {
                listToken = ImageTextSnippetType36ListToken().type
            }
            "image_text_snippet_type_37" -> {
                listToken = ImageTextSnippetType37ListToken().type
            }
            "image_text_snippet_type_38" -> {
                listToken = ImageTextSnippetType38ListToken().type
            }
            "image_text_snippet_type_39" -> {
                listToken = ImageTextSnippetType39ListToken().type
            }
            "image_text_snippet_type_4" -> {
                listToken = ImageTextSnippetType4ListToken().type
            }
            "image_text_snippet_type_40" -> {
                listToken = ImageTextSnippetType40ListToken().type
            }
            "image_text_snippet_type_41" -> {
                listToken = ImageTextSnippetType41ListToken().type
            }
            "image_text_snippet_type_42" -> {
                listToken = ImageTextSnippetType42ListToken().type
            }
            "image_text_snippet_type_43" -> {
                listToken = ImageTextSnippetType43ListToken().type
            }
            "image_text_snippet_type_5" -> {
                listToken = ImageTextSnippetType5ListToken().type
            }
            "image_text_snippet_type_6" -> {
                listToken = ImageTextSnippetType6ListToken().type
            }
            "image_text_snippet_type_7" -> {
                listToken = ImageTextSnippetType7ListToken().type
            }
            "image_text_snippet_type_8" -> {
                listToken = ImageTextSnippetType8ListToken().type
            }
            "image_text_snippet_type_9" -> {
                listToken = ImageTextSnippetType9ListToken().type
            }
            "video_text_snippet_type_1" -> {
                // The video and view-pager tokens also target single data objects, not list
                // wrappers.
                listToken = VideoTextSnippetType1Token().type
            }
            "video_text_snippet_type_2" -> {
                listToken = VideoTextSnippetType2Token().type
            }
            "video_text_snippet_type_3" -> {
                listToken = VideoTextSnippetType3Token().type
            }
            "view_pager_type_1" -> {
                listToken = ViewPagerSnippetType1Token().type
            }
            "view_pager_type_2" -> {
                listToken = ViewPagerSnippetType2Token().type
            }
            "text_snippet_type_1" -> {
                // A non-generic model needs no TypeToken, because a Class already implements
                // java.lang.reflect.Type and can go straight to fromJson.
                listToken = TextSnippetType1Data::class.java
            }
            "text_snippet_type_2" -> {
                listToken = TextSnippetType2Data::class.java
            }
            "tag_layout_type_1" -> {
                // Among the non-image-text types, only tag layout is parsed as a
                // SnippetItemListResponse list.
                listToken = TagLayoutType1ListToken().type
            }
            "section_header_type_1" -> {
                listToken = SectionRvData::class.java
            }
            "rest_card_type_1" -> {
                listToken = SimpleRestaurantCardType1::class.java
            }
            "error_card_type_1" -> {
                listToken = ErrorRvData::class.java
            }
            "action_snippet_type_1" -> {
                listToken = ActionSnippetType1Data::class.java
            }
            "action_snippet_type_2" -> {
                listToken = ActionSnippetType2Data::class.java
            }
            "restaurant_card", "rest_card_type_2" -> {
                listToken = SimpleRestaurantCardType1::class.java
            }
        }

        // Only a matched type reaches this branch; any other type returns null without reading the
        // payload.
        if (listToken != null) {
            // The payload sits under "data", or else under a key named after the snippet type
            var contentObject = jsonObject?.get("data")
            // The fallback key uses type as received, not lower-cased. For example,
            // "Rest_Card_Type_1" selects its branch but is looked up under "Rest_Card_Type_1". A
            // "data" key holding JSON null comes back as JsonNull, not Kotlin null, so it skips
            // this fallback.
            if (jsonObject == null || contentObject == null) contentObject = jsonObject?.get(type)
            // Gson returns null for a null element, so a payload absent under both keys gives null
            // snippetData; a null shared gson does the same. The runtime class of the result
            // follows the chosen token.
            return InitProviderHolder.gson?.fromJson<Any>(contentObject, listToken)
        } else {
            return null
        }
    }

}
