/*
 * Turns an action card JSON object into BaseActionCardData by hand. Title, subtitle, bg_color and
 * tag are parsed with the Gson from ResponseParser, the top-level type string is set on the built
 * object, and the nested data object is parsed into a class picked by its own type. deserialize
 * only forwards to parseActionCard, which calls parseAdditionalData.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData

import java.lang.reflect.Type

class ActionCardDataDeseralizer : JsonDeserializer<BaseActionCardData> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BaseActionCardData {
        return parseActionCard(json, typeOfT, context)
    }

    fun parseActionCard(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): BaseActionCardData {
        // A null json leaves every lookup null, and Gson returns null for a null element, so the
        // card is built with all fields null; a non-object element makes asJsonObject throw.
        val jsonObj: JsonObject? = json?.asJsonObject
        val jTitleObj: JsonElement? = jsonObj?.get("title")
        val jSubTitleObject: JsonElement? = jsonObj?.get("subtitle")
        val jBgColorObj: JsonElement? = jsonObj?.get("bg_color")
        val jActionCardType: JsonElement? = jsonObj?.get("type")
        return BaseActionCardData(
            ResponseParser.getGson().fromJson(jTitleObj, TextData::class.java),
            ResponseParser.getGson().fromJson(jSubTitleObject, TextData::class.java),
            ResponseParser.getGson().fromJson(jBgColorObj, ColorData::class.java),
            ResponseParser.getGson().fromJson(jsonObj?.get("tag"), TagData::class.java),
            additionalData = parseAdditionalData(json?.asJsonObject)
        ).apply {
           this.type = jActionCardType?.asString
        }
    }

    // The "type" inside "data" decides which additional data class is parsed
    private fun parseAdditionalData(
        json: JsonObject?
    ): AdditionalActionCardData? {
        // Upper-casing lets a lowercase value such as "gold" match the constants; with no data
        // object or no type string there is no additional data.
        val type = json?.get("data")?.asJsonObject?.get("type")?.asString?.toUpperCase() ?: return null

        // Any other type falls back to the base class, so the shared fields are still read.
        val token: Type? = when(type){
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_GOLD.type -> GoldTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_ZPAY.type -> ZPayTypeToken().type
            else -> DefaultAdditionalTypeToken().type
        }

        return if(token != null) ResponseParser.getGson().fromJson(json?.get("data"), token) else null
    }

    companion object
}
