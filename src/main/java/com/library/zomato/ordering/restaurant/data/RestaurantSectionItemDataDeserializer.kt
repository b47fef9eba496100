/*
 * Gson deserializer that chooses the concrete section item class from each JSON object's "type"
 * string. It looks up the type token through the SDK singleton and parses with a second Gson
 * instance.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

/**
 * Implements only JsonDeserializer<BaseRestaurantSectionItemData>; the type token
 * registered for the item's "type" is used for deserializing to correct class
 */
class RestaurantSectionItemDataDeserializer : JsonDeserializer<BaseRestaurantSectionItemData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BaseRestaurantSectionItemData? {
        // Arrays, primitives and JSON null give a null item instead of an error.
        if (json !is JsonObject) {
            return null
        }
        if (!json.has("type")) {
            return null
        }

        // When "type" holds an object or array, asString throws, while a number is read as its
        // text.
        val typeName = json.get("type").asString
        // Null when the provider is unset or has no token for this name, so an unknown type gives
        // a null item.
        val type = OrderSDK.getInstance().typeTokenProvider?.getTypeToken(typeName) ?: return null

        return ResponseParser.getGson3().fromJson(json, type)
    }
}
