/*
 * Turns a JSON object into a VideoSnippetResponseDataWrapper. It reads layout_config as
 * LayoutData, takes that layout's snippet type, and parses the snippet body with the Gson type the
 * snippet type selects. Only image_text_snippet_type_10 is mapped, so any other or missing type
 * leaves snippetData null while the layout is still kept. Parsing uses the shared Gson from
 * InitProviderHolder; when that Gson is null, both parts come back null.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.lang.reflect.Type

public class SnippetJsonDeserializerVideo: JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Any {
        return deserializeWrapper(json,type,context)
    }

    fun deserializeWrapper(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): VideoSnippetResponseDataWrapper {
        // asJsonObject throws if the element is not a JSON object.
        val layoutData = json?.asJsonObject?.get(VideoSnippetResponseDataWrapper.LAYOUT_DATA_KEY)
        val snippetLayoutConfig = InitProviderHolder.gson?.fromJson<LayoutData>(layoutData, LayoutData::class.java)
        return VideoSnippetResponseDataWrapper(
            snippetLayoutConfig,
            parseSnippetData(
                json?.asJsonObject,
                snippetLayoutConfig?.snippetType
            )
        )
    }

    @Suppress("FoldInitializerAndIfToElvis")
    private fun parseSnippetData(jsonObject : JsonObject?, snippetType : String?) : Any? {
        snippetType ?: return null
        val typeToken: Type?
        when(snippetType){
            "image_text_snippet_type_10" ->{
                // ImageTextSnippetDataType10
                typeToken = ImageTextSnippetTypeToken().type
            }
            else -> typeToken = null
        }
        typeToken ?: return null
        var dataObject : JsonElement? = null
        // The body is looked up under data first. Only if that key is absent is it read from a key
        // equal to the snippet type itself, for example image_text_snippet_type_10.
        jsonObject?.let { obj ->
            dataObject = obj.get(VideoTimeDependantSection.DATA)
            dataObject ?: let {
                dataObject = obj.get(snippetType)
            }
        }
        return InitProviderHolder.gson?.fromJson<Any?>(dataObject, typeToken)
    }
}
