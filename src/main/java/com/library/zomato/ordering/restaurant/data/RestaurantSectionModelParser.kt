/*
 * Builds a RestaurantSectionModel from one section JSON object by reading the type, header and
 * items keys separately, then derives the item count from the type and the parsed list size.
 * Header and items are parsed with the shared Gson instance from ResponseParser, not the passed
 * context.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class RestaurantSectionModelParser : JsonDeserializer<RestaurantSectionModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RestaurantSectionModel {
        val model = RestaurantSectionModel()
        // A null or non-object element makes this cast throw.
        val nodeObject = json as JsonObject
        val headerJson = nodeObject[RestaurantSectionModel.HEADER]
        val sectionTypeJson = nodeObject[RestaurantSectionModel.SECTION_TYPE]
        // section_type is required. A missing key gives null here, and a JSON null gives JsonNull;
        // asString throws in both cases.
        val sectionType: String = sectionTypeJson.asString
        model.sectionType = sectionType

        // A missing header key passes null to fromJson, which returns null, so header stays null;
        // the same holds for items.
        model.header = ResponseParser.getGson().fromJson(headerJson,
            object : TypeToken<RestaurantSectionHeader>() {}.type)
        val itemsJson = nodeObject[RestaurantSectionModel.SECTION_ITEMS]
        model.sectionItems = ResponseParser.getGson().fromJson(itemsJson,
            object : TypeToken<List<BaseRestaurantSectionItemData>?>() {}.type)
        // This runs after the items are parsed so their size is known; for example, RES_PHOTOS
        // with 3 items gives 3, and with no items key gives 0.
        model.sectionItemCount = getSectionItemsCount(sectionType, model.sectionItems?.size)
        return model
    }

    // These sections always report the fixed item limit instead of the parsed size.
    private fun getSectionItemsCount(sectionType: String, sectionItemJsonSize: Int?): Int {
        return when (sectionType) {
            RestaurantSectionModel.SECTION_RES_POSTS -> RestaurantSectionModel.SECTION_ITEMS_LIMIT
            RestaurantSectionModel.SECTION_RES_EVENTS -> RestaurantSectionModel.SECTION_ITEMS_LIMIT
            RestaurantSectionModel.SECTION_RES_BRUNCH -> RestaurantSectionModel.SECTION_ITEMS_LIMIT
            RestaurantSectionModel.SECTION_RES_BUFFET -> RestaurantSectionModel.SECTION_ITEMS_LIMIT
            RestaurantSectionModel.SECTION_RES_DAILY_MENU -> RestaurantSectionModel.SECTION_ITEMS_LIMIT
            else -> sectionItemJsonSize ?: 0
        }
    }
}
