/*
 * Declares the Retrofit endpoints for paging through a post's comments and a comment's replies,
 * both sent with the same version query map.
 */
package com.application.zomato.user.feed.comments.data.api

import com.application.zomato.user.feed.comments.data.api.model.CommentResponse
import com.application.zomato.user.feed.comments.data.api.model.ReplyResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommentService {
    @GET("post/comment/get_all")
    fun fetchCommentPage(
        @Query("post_id") postId: String,
        @Query("start") start: Int,
        @QueryMap params: Map<String, String>
    ): Call<CommentResponse>

    /**
     * This uses the same path as fetchCommentPage. The added comment_id query and the
     * ReplyResponse body type are the only differences.
     */
    @GET("post/comment/get_all")
    fun fetchReplyPage(
        @Query("post_id") postId: String,
        @Query("comment_id") commentId: Int,
        @Query("start") start: Int,
        @QueryMap params: Map<String, String>
    ): Call<ReplyResponse>
}
