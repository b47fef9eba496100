/*
 * Turns one snippet item JSON object into a CrystalSnippetItemsData for Gson. deserialize hands
 * off to parseSnippetItemsData, which reads the type, layout_config, id and snippet_config fields
 * through the Gson from ResponseParser and then picks a snippet type string.
 * deserializeSnippetByType lowercases that string and asks getTypeFromSnippetType for the matching
 * Java type. It then parses the object's field named by the original string into that type. An
 * unlisted snippet type or an absent payload field leaves the payload null, while the other fields
 * are still filled.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.ordering.crystalrevolution.data.CrystalSnippetItemsData
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.CrystalSnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.ErrorRvData
import com.zomato.ui.lib.utils.rv.data.SectionRvData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data
import java.lang.reflect.Type

/**
 * Holds no state, so one instance can serve any number of calls; all decoding goes through
 * ResponseParser's Gson rather than the context passed in.
 */
class CrystalJsonDeserializer : JsonDeserializer<Any> {

    /**
     * Widens the CrystalSnippetItemsData result to Any? to fit the JsonDeserializer<Any>
     * signature.
     */
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? =
        parseSnippetItemsData(json, type, context)

    /**
     * Decodes the four plain fields first, then the payload. A non-empty layout snippet type is
     * the only key tried, so an unlisted layout type gives a null payload even when the item's own
     * type is listed. Example: type "image_text_snippet_type_1" with a layout snippetType of
     * "crystal_snippet_type_2" reads the "crystal_snippet_type_2" field as
     * CrystalSnippetDataType2. A null json gives an item whose fields are all null, because Gson
     * returns null for a null element.
     */
    fun parseSnippetItemsData(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CrystalSnippetItemsData {
        // asJsonObject throws if the element is an array, a primitive or JSON null, so only an
        // object or a null reference gets past this line.
        val jsonObject = json?.asJsonObject
        // Each field is decoded on its own; a key absent from the object makes get return null,
        // and the decoded value is then null.
        val typeName = ResponseParser.getGson()?.fromJson<String>(jsonObject?.get("type"), String::class.java)
        val layoutData = ResponseParser.getGson()?.fromJson<LayoutData?>(jsonObject?.get("layout_config"), LayoutData::class.java)
        val id = ResponseParser.getGson()?.fromJson<String>(jsonObject?.get("id"), String::class.java)
        val snippetConfig = ResponseParser.getGson()?.fromJson<CrystalSnippetConfig>(jsonObject?.get("snippet_config"), CrystalSnippetConfig::class.java)
        // A non-empty snippet type from the layout config takes precedence over the item's own type
        return layoutData?.snippetType?.takeIf { it.isNotEmpty() }?.let { snippetType ->
            CrystalSnippetItemsData(typeName, layoutData, snippetConfig, id, deserializeSnippetByType(jsonObject, snippetType))
        } ?: CrystalSnippetItemsData(typeName, layoutData, snippetConfig, id, deserializeSnippetByType(jsonObject, typeName))
    }

    // The snippet payload is stored under a key equal to its snippet type
    private fun deserializeSnippetByType(jsonObject: JsonObject?, snippetType: String?) =
        getTypeFromSnippetType(snippetType?.toLowerCase())?.let {
            // The field is looked up with the snippet type as written, while the table match used
            // its lowercase form. So "Label" selects TextData but reads the "Label" field.
            val data = ResponseParser.getGson()?.fromJson<Any>(jsonObject?.get(snippetType), it)
            data
        }

    /**
     * Maps a lowercase snippet type to the Java type Gson should build. A null input, or a key not
     * listed here such as "image_text_snippet_type_14", returns null. Every
     * image_text_snippet_type key except 20 wraps its data class in SnippetItemListResponse
     * through a TypeToken subclass, which keeps the generic argument that a class literal would
     * lose. The three restaurant keys share SimpleRestaurantCardType1, and each call builds a new
     * token instance.
     */
    private fun getTypeFromSnippetType(snippetType: String?): Type? = when (snippetType) {
        "action_snippet_type_1" -> ActionSnippetType1Data::class.java
        "action_snippet_type_2" -> ActionSnippetType2Data::class.java
        "purchase_widget_snippet_1" -> GoldSnippetType1Token().type
        "restaurant_card", "rest_card_type_1", "rest_card_type_2" -> SimpleRestaurantCardType1::class.java
        "textfield" -> TextFieldToken().type
        "image_text_snippet_type_1" -> ImageTextType1ResponseToken().type
        "image_text_snippet_type_2" -> ImageTextType2ResponseToken().type
        "image_text_snippet_type_3" -> ImageTextType3ResponseToken().type
        "image_text_snippet_type_4" -> ImageTextType4ResponseToken().type
        "image_text_snippet_type_5" -> ImageTextType5ResponseToken().type
        "image_text_snippet_type_6" -> ImageTextType6ResponseToken().type
        "image_text_snippet_type_7" -> ImageTextType7ResponseToken().type
        "image_text_snippet_type_8" -> ImageTextType8ResponseToken().type
        "image_text_snippet_type_9" -> ImageTextType9ResponseToken().type
        "section_header_type_1" -> SectionRvData::class.java
        "super_power_share" -> CrystalGoldSuperShareToken().type
        "label" -> TextDataToken().type
        "rider_rating_snippet" -> RiderRatingSnippetToken().type
        "res_rating_snippet" -> RestaurantRatingSnippetToken().type
        "image_text_snippet_type_35" -> ImageTextType35ResponseToken().type
        "image_text_snippet_type_37" -> ImageTextType37ResponseToken().type
        "rider_tip_snippet" -> RiderTipSnippetToken().type
        "checkbox" -> CheckBoxToken().type
        "empty_snippet" -> EmptySnippetToken().type
        "dish_rating_snippet" -> DishRatingSnippetToken().type
        "error_card_type_1" -> ErrorRvData::class.java
        "crystal_snippet_type_1" -> CrystalSnippetType1Token().type
        "crystal_snippet_type_2" -> CrystalSnippetType2Token().type
        "crystal_snippet_type_3" -> CrystalSnippetType3Token().type
        "crystal_snippet_type_4" -> CrystalSnippetType4Token().type
        "crystal_snippet_type_5" -> CrystalSnippetType5Token().type
        "crystal_snippet_type_6" -> CrystalSnippetType6Token().type
        "video_text_snippet_type_2" -> VideoTextType2Token().type
        "video_text_snippet_type_3" -> VideoTextType3Token().type
        "text_snippet_type_1" -> TextSnippetType1Data::class.java
        "text_snippet_type_2" -> TextSnippetType2Data::class.java
        "image_text_snippet_type_10" -> ImageTextType10ResponseToken().type
        "image_text_snippet_type_11" -> ImageTextType11ResponseToken().type
        "image_text_snippet_type_12" -> ImageTextType12ResponseToken().type
        "image_text_snippet_type_13" -> ImageTextType13ResponseToken().type
        "image_text_snippet_type_15" -> ImageTextType15ResponseToken().type
        "image_text_snippet_type_16" -> ImageTextType16ResponseToken().type
        "image_text_snippet_type_17" -> ImageTextType17ResponseToken().type
        "image_text_snippet_type_18" -> ImageTextType18ResponseToken().type
        "image_text_snippet_type_19" -> ImageTextType19ResponseToken().type
        "image_text_snippet_type_20" -> ImageTextType20Token().type
        "image_text_snippet_type_21" -> ImageTextType21ResponseToken().type
        "image_text_snippet_type_22" -> ImageTextType22ResponseToken().type
        "image_text_snippet_type_23" -> ImageTextType23ResponseToken().type
        "image_text_snippet_type_24" -> ImageTextType24ResponseToken().type
        "image_text_snippet_type_25" -> ImageTextType25ResponseToken().type
        "image_text_snippet_type_28" -> ImageTextType28ResponseToken().type
        "image_text_snippet_type_29" -> ImageTextType29ResponseToken().type
        "image_text_snippet_type_30" -> ImageTextType30ResponseToken().type
        "image_text_snippet_type_31" -> ImageTextType31ResponseToken().type
        "image_text_snippet_type_32" -> ImageTextType32ResponseToken().type
        "image_text_snippet_type_33" -> CrystalSnippetType33ResponseToken().type
        else -> null
    }
}
