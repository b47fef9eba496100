/*
 * Declares the review network contract implemented by ReviewServiceImpl: each method returns
 * nothing and hands its result to the supplied callback. The callback's `in` type lets a callback
 * for a supertype of the response be passed. Reviews, comments and management comments are keyed
 * by an Int id or a String review id depending on the operation. Most operations also take a
 * Map<String, String> of extra values.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.ui.android.snippets.network.data.ManagementCommentResponse
import com.zomato.ui.android.snippets.network.data.ResponseData
import com.zomato.ui.android.snippets.network.data.ReviewCommentResponse
import com.zomato.ui.android.snippets.network.data.ReviewsApiResponse
import com.zomato.zdatakit.restaurantModals.ManagementComment
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.userModals.BaseResponse
import com.zomato.zdatakit.userModals.ReviewDeleteResponse
import com.zomato.zdatakit.userModals.ReviewLikeResponse
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import com.zomato.zdatakit.userModals.UserFollowResponse

/**
 * Network operations for reviews; results are delivered through a [MediaKitCallback].
 */
interface ReviewService {

    /**
     * Paged: page and count select the slice of management comments for the id. In the shown
     * implementation, a null callback means the result is simply dropped.
     */
    fun getManagementComments(id: Int, page: Int, count: Int, networkString: Map<String, String>,
                              callback: MediaKitCallback<in ManagementCommentResponse>?)

    /**
     * Unlike getManagementComments, takes no count, so the caller does not choose a page size
     * here.
     */
    fun getReviewComments(id: Int, page: Int, networkString: Map<String, String>,
                          callback: MediaKitCallback<in ReviewCommentResponse>?)

    fun addManagementComment(id: Int, comment: String, networkString: Map<String, String>,
                             callback: MediaKitCallback<in ManagementComment.Container>?)

    fun getReview(id: Int, networkString: Map<String, String>, callback: MediaKitCallback<in Review>?)

    /**
     * follow true asks to follow the user with this id, and false asks to unfollow.
     */
    fun setUserFollow(id: Int, follow: Boolean, callback: MediaKitCallback<in UserFollowResponse.Container>?)

    fun deleteReview(reviewId: String, callback: MediaKitCallback<in ReviewDeleteResponse.Container>?)

    /**
     * One of only two methods, with getReviewTranslation, whose callback is non-nullable, so
     * callers must always supply one.
     */
    fun sendTranslationFeedback(reviewId: String, sourceLanguage: String, targetLanguage: String,
                                       provider: String, score: Int,
                                       callback: MediaKitCallback<in ReviewTranslationFeedbackResponse>)

    /**
     * The comment is addressed by reviewId plus commentId, both strings, with clientId passed
     * alongside the new text.
     */
    fun editReviewComment(clientId: String, reviewId: String, commentId: String, comment: String,
                          networkString: Map<String, String>, callback: MediaKitCallback<in ResponseData>?)

    fun deleteReviewComment(reviewId: String, commentId: String, networkString: Map<String, String>,
                            callback: MediaKitCallback<in BaseResponse.Container>?)

    /**
     * like true sets the like on the review, and false unsets it.
     */
    fun setReviewLike(reviewId: String, like: Boolean, callback: MediaKitCallback<in ReviewLikeResponse.Container>?)

    fun getReviews(id: Int, page: Int, count: Int, networkString: Map<String, String>,
                   callback: MediaKitCallback<in ReviewsApiResponse>?)

    fun addReviewComment(id: Int, comment: String, networkString: Map<String, String>,
                         callback: MediaKitCallback<in ResponseData>?)

    fun getReviewTranslation(reviewId: String, callback: MediaKitCallback<in ReviewTranslationResponse>)
}
