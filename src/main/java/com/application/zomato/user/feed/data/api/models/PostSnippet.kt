/*
 * Gson model for one post body item. The custom deserializer fills the type string and parses the
 * object payload according to that type, then stores the payload untyped.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

@JsonAdapter(PostSnippetDeserializer::class)
class PostSnippet : Serializable {
    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("object")
    var `object`: Any? = null

    /**
     * Upper-cases type with Locale.ROOT before matching, so "gold_membership" gives
     * GOLD_MEMBERSHIP. A null or unknown type gives INVALID.
     */
    val snippetType: PostSnippetType
        get() = try {
            PostSnippetType.valueOf(type?.uppercase(Locale.ROOT) ?: throw IllegalArgumentException())
        } catch (e: IllegalArgumentException) {
            PostSnippetType.INVALID
        }
}
