/*
 * Turns one profile snippet JSON object into a UserProfileResponseContainer, reached through the
 * JsonAdapter annotation on that class. parseContainer reads the type string and layout config
 * with the shared ResponseParser Gson, then parseSnippetData maps the type, ignoring case, to a
 * TypeToken and parses the payload into that snippet model. An unknown or missing type gives a
 * container with null data instead of an error.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.tonguestun.faworderingsdk.user.models.userprofile.UserProfileResponseContainer.Companion.DATA_KEY
import com.library.tonguestun.faworderingsdk.user.models.userprofile.UserProfileResponseContainer.Companion.LAYOUT_DATA_KEY
import com.library.tonguestun.faworderingsdk.user.models.userprofile.UserProfileResponseContainer.Companion.TYPE
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.lang.reflect.Type

/**
 * Declared for Any, but each call returns a UserProfileResponseContainer or throws.
 */
class UserProfileJsonDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = parseContainer(json, typeOfT, context)

    /**
     * typeOfT and context are ignored; all nested parsing goes through ResponseParser.gson.
     */
    fun parseContainer(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UserProfileResponseContainer {
        // asJsonObject throws IllegalStateException when the element is not a JSON object, such as
        // an array or a string.
        val jsonObject = json?.asJsonObject
        val jsonType = jsonObject?.get(TYPE)
        val layoutConfigJson = jsonObject?.get(LAYOUT_DATA_KEY)
        // Gson's fromJson returns null for a null element, so a missing "type" key yields a null
        // type and, later, null data.
        val type = ResponseParser.gson?.fromJson(jsonType, String::class.java)
        // The layout config is parsed here for the container and looked up again in
        // parseSnippetData to pick the type 47 shape.
        val layoutConfig =
            ResponseParser.gson?.fromJson(layoutConfigJson, LayoutData::class.java)
        return UserProfileResponseContainer(
            layoutData = layoutConfig,
            type = type,
            data = parseSnippetData(json?.asJsonObject, type)
        )
    }

    /**
     * Returns the payload as the model chosen by snippetType, or null when the type is null or
     * unlisted.
     */
    private fun parseSnippetData(jsonObject: JsonObject?, snippetType: String?): Any? {
        // Stays null for an unlisted snippet type, whose data is then left null.
        var type: Type? = null

        if (snippetType != null) {
            // A layout config marks type 47 data as a list
            val isItemlist =
                jsonObject?.get(LAYOUT_DATA_KEY)
            when {
                // equals with ignoreCase true, so "IMAGE_TEXT_SNIPPET_TYPE_40" matches as well.
                snippetType.equals("image_text_snippet_type_40", true) -> {
                    type = ImageTextSnippet40TypeToken().type
                }
                snippetType.equals("image_text_snippet_type_31", true) -> {
                    type = ImageTextSnippet31TypeToken().type
                }
                snippetType.equals("image_text_snippet_type_47", true) -> {
                    // Example:
                    // {"type":"image_text_snippet_type_47","layout_config":{},"data":[...]}
                    // becomes a List, while without layout_config "data" must be one object.
                    type =
                        if (isItemlist == null) ImageTextSnippet47TypeToken().type else ImageTextSnippet47ListTypeToken().type
                }
                snippetType.equals("image_text_snippet_type_45", true) -> {
                    type = ImageTextSnippet45TypeToken().type
                }
                snippetType.equals("action_snippet_type_1", true) -> {
                    type = ActionSnippet1TypeToken().type
                }
                snippetType.equals("text_snippet_left_right", true) -> {
                    type = TextSnippetLeftRightTypeToken().type
                }
                // Matches "snippet_divider" too; any object payload parses into an empty
                // SnippetDividerData.
                snippetType.equals("SNIPPET_DIVIDER", true) -> {
                    type = SnippetDividerTypeToken().type
                }
            }

            // Below, the fallback key is looked up with the type exactly as spelled in the JSON,
            // since JsonObject keys are case-sensitive; if neither key exists fromJson gets null
            // and returns null, and a payload of the wrong shape makes Gson throw.
            if (type == null) return null

            // The payload sits under "data", or else under a key named after the snippet type
            return ResponseParser.gson.fromJson(
                jsonObject?.get(DATA_KEY) ?: jsonObject?.get(
                    snippetType
                ), type
            )
        }

        // Reached only when the type string is null, such as when the "type" key is absent.
        return null
    }
}
