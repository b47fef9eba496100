/*
 * Exposes comment and reply loading as LiveData of Resource states. Network work is delegated to a
 * CommentsFetcher, and post actions to the supplied PostActions. Each load first publishes a
 * loading state, which the fetcher's callback then replaces with success or error. postId and
 * hasMore read straight through to the fetcher.
 */
package com.application.zomato.user.feed.comments.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.feed.actions.PostActions
import com.application.zomato.user.feed.comments.data.api.CommentsFetcher
import com.application.zomato.user.feed.comments.data.api.model.Comment
import com.application.zomato.user.feed.comments.data.api.model.ReplyResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

open class CommentsViewModel(private val fetcher: CommentsFetcher, private val postActions: PostActions
) : CommentsViewModelContract, PostActions by postActions {
    override val comments: MutableLiveData<Resource<List<Comment>>> = MutableLiveData()

    override fun loadComments() {
        comments.value = Resource.factory.loading<List<Comment>>()
        fetcher.fetchComments(object : ResultCallback<List<Comment>> {
            override fun onSuccess(response: List<Comment>) {
                comments.value = Resource.factory.success<List<Comment>>(response)
            }

            override fun onFailure(throwable: Throwable?) {
                comments.value = Resource.factory.error<List<Comment>>()
            }
        })
    }

    override val replies: MutableLiveData<Resource<RepliesState>> = MutableLiveData()

    override fun loadReplies(commentId: Int, start: Int) {
        // The loading and error states carry commentId and start, so observers can tell which
        // comment's replies are pending or failed.
        replies.value = Resource.factory.loading<RepliesState>(RepliesState(commentId, start))
        fetcher.fetchReplies(commentId, start, object : ResultCallback<ReplyResponse> {
            override fun onSuccess(response: ReplyResponse) {
                replies.value = Resource.factory.success<RepliesState>(
                        RepliesState(commentId, start, response))
            }

            override fun onFailure(throwable: Throwable?) {
                replies.value = Resource.factory.error<RepliesState>(
                        null, RepliesState(commentId, start))
            }
        })
    }

    override val postId: String get() = fetcher.postId
    /**
     * This is not observable. Read it after comments emits success to see the flag set by the
     * latest comment page.
     */
    override val hasMore: Boolean get() = fetcher.hasMore
}
