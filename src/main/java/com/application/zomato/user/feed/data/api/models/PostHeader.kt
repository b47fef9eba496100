/*
 * Gson model for one post header. The custom deserializer fills the type string and parses the
 * object payload according to that type, then stores the payload untyped.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

@JsonAdapter(value = PostHeaderDeserializer::class)
class PostHeader : Serializable {
    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("object")
    var `object`: Any? = null

    /**
     * Upper-cases type with Locale.ROOT before matching, so "post_header_with_image_text" gives
     * POST_HEADER_WITH_IMAGE_TEXT. A null or unknown type gives INVALID.
     */
    val headerType: PostHeaderType
        get() = try {
            PostHeaderType.valueOf(type?.uppercase(Locale.ROOT) ?: throw IllegalArgumentException())
        } catch (e: IllegalArgumentException) {
            PostHeaderType.INVALID
        }
}
