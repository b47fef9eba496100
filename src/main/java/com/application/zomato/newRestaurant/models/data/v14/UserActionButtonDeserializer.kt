/*
 * Custom Gson deserializer for UserActionButton that reads the "type" string first and then parses
 * "data" into the matching payload class. Each known type maps to a private TypeToken subclass.
 * The payload is parsed with the shared ResponseParser gson, not the supplied context. Any button
 * it returns carries the raw type, even when no payload class matched.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class UserActionButtonDeserializer : JsonDeserializer<UserActionButton> {


    // The "type" field selects the concrete class used to parse the "data" field.
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserActionButton? {
        // The element is cast directly, so the input must be a JSON object; with() makes has() and
        // get() act on it.
        return with(json as JsonObject) {
            // Without a type key, the whole button deserializes to null, so the caller receives
            // null instead of a button.
            if (!has(UserActionButton.typeKey))
                null
            else {
                val jsonData = this[UserActionButton.dataKey]
                val jsonType = this[UserActionButton.typeKey]
                val type = jsonType.asString

                val data = when (type) {
                    UserActionButton.bookmarkType -> {
                        ResponseParser.gson.fromJson<BaseUserActionButtonData>(jsonData, BookmarkTypeToken().type)
                    }
                    UserActionButton.reviewType -> {
                        ResponseParser.gson.fromJson<BaseUserActionButtonData>(jsonData, ReviewTypeToken().type)
                    }
                    UserActionButton.photoType -> {
                        ResponseParser.gson.fromJson<BaseUserActionButtonData>(jsonData, PhotoTypeToken().type)
                    }
                    UserActionButton.directionType -> {
                        ResponseParser.gson.fromJson<BaseUserActionButtonData>(jsonData, DirectionTypeToken().type)
                    }
                    UserActionButton.shareType -> {
                        ResponseParser.gson.fromJson<BaseUserActionButtonData>(jsonData, ShareTypeToken().type)
                    }
                    UserActionButton.callType -> {
                        ResponseParser.gson.fromJson<BaseUserActionButtonData>(jsonData, CallTypeToken().type)
                    }
                    else -> {
                        null
                    }
                }
                UserActionButton().also {
                    it.type = type
                    it.data = data
                }
            }
        }
    }

    /**
     * Subclassing TypeToken keeps its generic argument at runtime, which gives each branch its
     * concrete payload Type.
     */
    private class BookmarkTypeToken : TypeToken<BookmarkUserActionButtonData>()
    private class ReviewTypeToken : TypeToken<ReviewUserActionButtonData>()
    private class PhotoTypeToken : TypeToken<PhotoUserActionButtonData>()
    private class DirectionTypeToken : TypeToken<DirectionActionButtonData>()
    private class ShareTypeToken : TypeToken<ShareUserActionButtonData>()
    private class CallTypeToken : TypeToken<CallUserActionData>()
}
