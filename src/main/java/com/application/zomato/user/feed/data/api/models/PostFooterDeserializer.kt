/*
 * Builds a PostFooter in two steps. It reads type first so that footerType can be derived, then
 * parses the object payload into the class that type selects. The typeOfT and context arguments go
 * unused, and the payload is parsed with the shared ResponseParser Gson instead.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class PostFooterDeserializer : JsonDeserializer<PostFooter> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PostFooter {
        return deserializeFooter(json, typeOfT, context)
    }

    fun deserializeFooter(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PostFooter {
        var element: JsonElement? = null
        var clazz: Class<*>? = null

        val postFooter = PostFooter()
        // asJsonObject throws if the footer JSON is not an object. A null element leaves both type
        // and object null.
        val jsonObject = json?.asJsonObject
        postFooter.type = jsonObject?.get("type")?.asString
        if (jsonObject != null) {
            element = jsonObject.get("object")
        }

        // The "object" payload is parsed into the model class that matches the footer type
        if (element != null) {
            clazz = Any::class.java
            when (postFooter.footerType) {
                PostFooterType.SOCIAL_ACTION_FOOTER -> clazz = PostSocial::class.java
                PostFooterType.INVALID -> clazz = Any::class.java
            }
            // A missing object key skips parsing and leaves object null. An INVALID type still
            // parses the payload, as Gson's generic maps, lists and primitives.
            postFooter.`object` = ResponseParser.getGson().fromJson(element, clazz)
        }
        return postFooter
    }
}
