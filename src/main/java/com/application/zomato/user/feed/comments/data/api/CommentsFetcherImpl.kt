/*
 * Loads comment and reply pages for one post through CommentService and passes Retrofit results on
 * to a ResultCallback. Comment fetches read the shared start property and, on success, overwrite
 * start and hasMore with the server's values. Reply fetches take their offset as an argument and
 * leave that state untouched. A response without a body or list becomes a generic Throwable sent
 * through onFailureImpl, so callers see a single error path.
 */
package com.application.zomato.user.feed.comments.data.api

import com.application.zomato.user.feed.comments.data.api.model.Comment
import com.application.zomato.user.feed.comments.data.api.model.CommentResponse
import com.application.zomato.user.feed.comments.data.api.model.ReplyResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class CommentsFetcherImpl(override val postId: String): CommentsFetcher {
    private val service: CommentService = RetrofitServiceFactory.createService(
        CommentService::class.java
    )

    override var start: Int = 0

    override var hasMore: Boolean = true

    override fun fetchComments(callback: ResultCallback<in List<Comment>>) {
        service.fetchCommentPage(
            postId,
            start,
            NetworkUtils.getVersionMap()
        ).enqueue(object : ApiCallback<CommentResponse>() {
            override fun onResponseImpl(
                call: Call<CommentResponse>,
                response: Response<CommentResponse>
            ) {
                // Success needs a non-null body and a non-null comments list. Inside apply, this
                // refers to the list handed to the callback.
                response.body()?.comments?.apply {
                    // The API reports has_more as 1 when further pages exist
                    hasMore = response.body()?.hasMore == 1
                    start = response.body()?.start ?: 0
                    callback.onSuccess(this)
                    // The return stops control from falling through to the failure call below, so
                    // the callback fires only once.
                    return
                }

                onFailureImpl(call, Throwable("API response failure"))
            }

            override fun onFailureImpl(call: Call<CommentResponse>?, t: Throwable?) {
                callback.onFailure(t)
            }
        })
    }

    /**
     * The start parameter shadows the start property, so paging through replies never changes the
     * comment paging offset.
     */
    override fun fetchReplies(
        commentId: Int,
        start: Int,
        callback: ResultCallback<in ReplyResponse>
    ) {
        service.fetchReplyPage(
            postId,
            commentId,
            start,
            NetworkUtils.getVersionMap()
        ).enqueue(RepliesCallback(callback))
    }

    /**
     * A missing body and a body whose replies list is null are treated alike: both become a
     * failure.
     */
    class RepliesCallback(private val callback : ResultCallback<in ReplyResponse>)
        : ApiCallback<ReplyResponse>() {

        override fun onResponseImpl(call: Call<ReplyResponse>, response: Response<ReplyResponse>) {
            response.body()?.apply {
                if (replies != null) {
                    callback.onSuccess(this)
                    return
                }
            }

            onFailureImpl(call, Throwable("API response failure"))
        }

        override fun onFailureImpl(call: Call<ReplyResponse>?, t: Throwable?) {
            callback.onFailure(t)
        }
    }
}
