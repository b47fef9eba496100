/*
 * Builds a PostSnippet in two steps. It reads type first so that snippetType can be derived, then
 * parses the object payload into the model class that type selects, such as restaurant, review,
 * photo, rating, banner or gold membership. The typeOfT and context arguments go unused, and the
 * shared ResponseParser Gson does the payload parsing. Whoever reads object afterwards must cast
 * it according to snippetType.
 */
package com.application.zomato.user.feed.data.api.models

import com.application.zomato.data.Restaurant
import com.application.zomato.red.data.BannerSectionItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.ExpertSubzone
import java.lang.reflect.Type

class PostSnippetDeserializer : JsonDeserializer<PostSnippet> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PostSnippet {
        return deserializeSnippet(json, typeOfT, context)
    }

    fun deserializeSnippet(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PostSnippet {
        var element: JsonElement? = null
        var clazz: Class<*>? = null

        val postSnippet = PostSnippet()
        // asJsonObject throws if the snippet JSON is not an object. A null element leaves both
        // type and object null.
        val jsonObject = json?.asJsonObject
        postSnippet.type = jsonObject?.get("type")?.asString
        if (jsonObject != null) {
            element = jsonObject.get("object")
        }

        // The "object" payload is parsed into the model class that matches the snippet type
        if (element != null) {
            clazz = Any::class.java
            // Covers every PostSnippetType constant, so a new constant needs its own branch here.
            // For example, type "who_to_follow" parses the payload as WhoToFollowSection.
            when (postSnippet.snippetType) {
                PostSnippetType.RESTAURANT -> clazz = Restaurant::class.java
                PostSnippetType.REVIEW -> clazz = Review::class.java
                PostSnippetType.PHOTO -> clazz = ZPhotoDetails.NewOuterContainer::class.java
                PostSnippetType.RATING -> clazz = Rating::class.java
                // The welcome and banner snippets share BannerSectionItem, so only snippetType
                // tells them apart afterwards.
                PostSnippetType.WELCOME_TO_FEED -> clazz = BannerSectionItem::class.java
                PostSnippetType.BANNER_IMAGE -> clazz = BannerSectionItem::class.java
                PostSnippetType.WHO_TO_FOLLOW -> clazz = WhoToFollowSection::class.java
                PostSnippetType.GOLD_MEMBERSHIP -> clazz = GoldMemberShipSection::class.java
                PostSnippetType.SUBZONE_EXPERTISE -> clazz = ExpertSubzone::class.java
                PostSnippetType.FACEBOOK_CONNECT -> clazz = FacebookConnect::class.java
                PostSnippetType.INVALID -> clazz = Any::class.java
            }
            // A missing object key leaves object null. An INVALID type still parses the payload,
            // as Gson's generic maps, lists and primitives.
            postSnippet.`object` = ResponseParser.getGson().fromJson(element, clazz)
        }
        return postSnippet
    }
}
