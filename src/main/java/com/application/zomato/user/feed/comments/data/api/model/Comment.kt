package com.application.zomato.user.feed.comments.data.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.UserCompact
import java.io.Serializable

/**
 * One comment on a post, with its author and the first page of its replies. An
 * isManagementComment value of 1 marks a reply from the place's management.
 */
class Comment : Serializable {
    @SerializedName("comment_id")
    @Expose
    var commentId = 0

    @SerializedName("user")
    @Expose
    var user: UserCompact? = null

    @SerializedName("comment")
    @Expose
    var comment: String? = null

    @SerializedName("timestamp")
    @Expose
    var timestamp: String? = null

    @SerializedName("is_management_comment")
    @Expose
    var isManagementComment = 0

    @SerializedName("reply_data")
    @Expose
    var replyData: ReplyResponse? = null
}
