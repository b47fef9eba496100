/*
 * Builds a PostHeader in two steps. It reads type first so that headerType can be derived, then
 * parses the object payload into the class that type selects. Three of the four named header kinds
 * share PostHeaderWithDottedMenu, and only the image-text header uses PostHeaderWithImageSection.
 * The typeOfT and context arguments go unused, and the shared ResponseParser Gson does the payload
 * parsing.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class PostHeaderDeserializer : JsonDeserializer<PostHeader> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PostHeader {
        return deserializeHeader(json, typeOfT, context)
    }

    fun deserializeHeader(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PostHeader {
        var element: JsonElement? = null
        var clazz: Class<*>

        val postHeader = PostHeader()
        // asJsonObject throws if the header JSON is not an object. A null element leaves both type
        // and object null.
        val jsonObject = json?.asJsonObject
        postHeader.type = jsonObject?.get("type")?.asString
        if (jsonObject != null) {
            element = jsonObject.get("object")
        }

        // The "object" payload is parsed into the model class that matches the header type
        if (element != null) {
            clazz = Any::class.java
            // Covers every PostHeaderType constant, so a new constant has to be added here too.
            // For example, type "post_actor_details_with_no_action" parses the payload as
            // PostHeaderWithDottedMenu.
            when (postHeader.headerType) {
                PostHeaderType.POST_ACTOR_DETAILS_WITH_DOTTED_MENU -> clazz =
                    PostHeaderWithDottedMenu::class.java
                PostHeaderType.POST_HEADER_WITH_IMAGE_TEXT -> clazz = PostHeaderWithImageSection::class.java
                PostHeaderType.POST_ACTOR_DETAILS_WITH_FOLLOW_BUTTON -> clazz =
                    PostHeaderWithDottedMenu::class.java
                PostHeaderType.POST_ACTOR_DETAILS_WITH_NO_ACTION -> clazz =
                    PostHeaderWithDottedMenu::class.java
                PostHeaderType.INVALID -> clazz = Any::class.java
            }
            // An INVALID type still parses the payload, as Gson's generic maps, lists and
            // primitives. Consumers then have to cast object according to headerType.
            postHeader.`object` = ResponseParser.getGson().fromJson(element, clazz)
        }
        return postHeader
    }
}
