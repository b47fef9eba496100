/*
 * Gson model for one feed post. Its header, body and footer lists hold typed items whose own
 * deserializers turn each item's object payload into a concrete model chosen by its type string.
 * Comment data, share data and a free map of extra string params sit beside them.
 */
package com.application.zomato.user.feed.data.api.models

import com.application.zomato.user.feed.comments.data.api.model.CommentResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.UserCompact
import java.io.Serializable

class Post : Serializable {
    @Expose
    @SerializedName("post_id")
    var postId: String = ""

    /**
     * Filled from the actor_details key, so the JSON name differs from the field name.
     */
    @Expose
    @SerializedName("actor_details")
    var user: UserCompact? = null

    @Expose
    @SerializedName("header")
    var header: ArrayList<PostHeader>? = null

    @Expose
    @SerializedName("footer")
    var footer: ArrayList<PostFooter>? = null

    @Expose
    @SerializedName("body")
    var body: ArrayList<PostSnippet>? = null

    @Expose
    @SerializedName("comment_data")
    var commentsData: CommentResponse? = null

    @Expose
    @SerializedName("extra_params")
    var extraParams: HashMap<String, String>? = null

    @Expose
    @SerializedName("share_data")
    var shareData: ShareData? = null
}
