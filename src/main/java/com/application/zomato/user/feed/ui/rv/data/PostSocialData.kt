/*
 * Copies a post's social counters and action flags into a row of view type 1027. The post id and
 * share text come from the Post, and everything else comes from the PostSocial. The like and
 * comment counts and the liked flag stay mutable, so the row can be updated in place after it is
 * built.
 */
package com.application.zomato.user.feed.ui.rv.data

import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.data.api.models.PostSocial
import com.zomato.ui.android.mvvm.models.RvModel

class PostSocialData(postSocial: PostSocial, post: Post) : RvModel {
    val postId: String = post.postId
    var likeCount: Int = postSocial.likeCount
    var commentCount: Int = postSocial.commentCount
    /**
     * Only an isLiked value of exactly 1 counts as liked, so 0, 2 or any other number gives false.
     */
    private var liked: Boolean = postSocial.isLiked == 1
    /**
     * The three show flags use the opposite test: any value other than 0 shows the action, so both
     * 1 and 2 give true.
     */
    private var showLikeAction: Boolean = (postSocial.shouldShowLikeAction != 0)
    private var showCommentAction: Boolean = (postSocial.shouldShowCommentAction != 0)
    private var showShareAction: Boolean = (postSocial.shouldShowShareAction != 0)
    /**
     * Missing share data or missing share text both fall back to an empty string, so this field is
     * never null.
     */
    val shareText: String = post.shareData?.shareText ?: ""
    val accessoryText: String = postSocial.accessoryText ?: ""

    fun setLiked(liked: Boolean) {
        this.liked = liked;
    }

    fun isLiked(): Boolean {
        return liked
    }

    fun shouldShowLikeAction(): Boolean {
        return showLikeAction
    }

    fun shouldShowCommentAction(): Boolean {
        return showCommentAction
    }

    fun shouldShowShareAction(): Boolean {
        return showShareAction
    }

    override fun getType(): Int {
        return 1027
    }
}
