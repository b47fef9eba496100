/*
 * Gson model for one post footer. The custom deserializer fills the type string and parses the
 * object payload according to that type, then stores the payload untyped.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

@JsonAdapter(PostFooterDeserializer::class)
class PostFooter : Serializable {
    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("object")
    var `object`: Any? = null

    /**
     * Upper-cases type with Locale.ROOT before matching, so "social_action_footer" gives
     * SOCIAL_ACTION_FOOTER. A null or unknown type gives INVALID.
     */
    val footerType: PostFooterType
        get() = try {
            PostFooterType.valueOf(type?.uppercase(Locale.ROOT) ?: throw IllegalArgumentException())
        } catch (e: IllegalArgumentException) {
            PostFooterType.INVALID
        }
}
