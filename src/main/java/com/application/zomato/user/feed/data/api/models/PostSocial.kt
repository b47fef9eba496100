/*
 * Serializable counters and flags for a post's social bar, all mutable so callers can change them
 * in place.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PostSocial : Serializable {
    @SerializedName(value = "accessory_text")
    @Expose
    var accessoryText: String? = null

    @SerializedName(value = "comment_count")
    @Expose
    var commentCount: Int = 0

    /**
     * This is an integer flag rather than a boolean, and it stays 0 when the JSON key is absent.
     */
    @SerializedName(value = "is_liked")
    @Expose
    var isLiked: Int = 0

    @SerializedName(value = "like_count")
    @Expose
    var likeCount: Int = 0

    @SerializedName(value = "view_count")
    @Expose
    var viewCount: Int = 0

    /**
     * The three should_show flags are ints too, and each defaults to 0 when the JSON leaves it
     * out.
     */
    @SerializedName(value = "should_show_like_action")
    @Expose
    var shouldShowLikeAction: Int = 0

    @SerializedName(value = "should_show_comment_action")
    @Expose
    var shouldShowCommentAction: Int = 0

    @SerializedName(value = "should_show_share_action")
    @Expose
    var shouldShowShareAction: Int = 0
}
