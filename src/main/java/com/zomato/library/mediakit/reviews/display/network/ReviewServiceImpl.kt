/*
 * Fulfils ReviewService by building Retrofit calls and enqueuing each one wrapped in a
 * ReviewResponseCallback, which forwards success or failure to the caller's MediaKitCallback. One
 * instance is reached through INSTANCE, which lazily reads the holder object's instance. The
 * constructor is private, and init counts constructions so that a second one throws. Review,
 * comment and management-comment calls share one ReviewApi built in init, while follow, like,
 * delete and translation calls build their service interface anew on every call. Translation calls
 * send NetworkUtils' version map instead of a caller-supplied map.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.ui.android.snippets.network.FollowApi
import com.zomato.ui.android.snippets.network.ReviewApi
import com.zomato.ui.android.snippets.network.ReviewDeleteService
import com.zomato.ui.android.snippets.network.ReviewLikeApi
import com.zomato.ui.android.snippets.network.ReviewTranslationService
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
 * Implementation of the review Network service using retrofit
 */
class ReviewServiceImpl private constructor() : ReviewService {

    companion object {
        /**
         * Counts constructor runs for the process, and init throws once the count exceeds 1.
         * Nothing in this class decrements it.
         */
        private var instanceCount = 0

        /**
         * lazy synchronizes by default, and the JVM initializes the holder object on first access,
         * so the first read of INSTANCE constructs the one instance.
         */
        val INSTANCE: ReviewServiceImpl by lazy { InstanceHolder.getInstance() }
    }

    /**
     * Holder for the single instance, created on its first access.
     */
    private object InstanceHolder {
        private val instance = ReviewServiceImpl()

        fun getInstance(): ReviewServiceImpl {
            return instance
        }
    }

    /**
     * Built once in init and shared by every reviewApi-backed call below.
     */
    private var reviewApi: ReviewApi

    /**
     * Restricts the instantiation of the class to one that being created in the holder class.
     */
    init {
        // Incremented before the check, so the first construction sees 1 and passes. A second sees
        // 2 and throws before reviewApi is assigned.
        instanceCount++
        if (instanceCount > 1) {
            val errorMessage = "${INSTANCE.javaClass.name} already initialized"
            throw RuntimeException(errorMessage)
        }
        reviewApi = RetrofitServiceFactory.createService(ReviewApi::class.java)
    }

    override fun getManagementComments(id: Int, page: Int, count: Int, networkString: Map<String, String>,
                                       callback: MediaKitCallback<in ManagementCommentResponse>?) {
        // enqueue returns at once, and the result reaches the caller only through
        // ReviewResponseCallback. With a null callback, the request still runs but nobody is told
        // the outcome.
        reviewApi.fetchManagementComments(id, page, count, networkString).enqueue(ReviewResponseCallback(callback))
    }

    override fun getReviewComments(id: Int, page: Int, networkString: Map<String, String>,
                                   callback: MediaKitCallback<in ReviewCommentResponse>?) {
        reviewApi.fetchComments(id, page, networkString).enqueue(ReviewResponseCallback(callback))
    }

    override fun addManagementComment(id: Int, comment: String, networkString: Map<String, String>,
                                      callback: MediaKitCallback<in ManagementComment.Container>?) {
        reviewApi.replyToManagementComment(id, comment, networkString).enqueue(ReviewResponseCallback(callback))
    }

    override fun getReview(id: Int, networkString: Map<String, String>, callback: MediaKitCallback<in Review>?) {
        reviewApi.fetchReview(id, networkString).enqueue(ReviewResponseCallback(callback))
    }

    override fun setUserFollow(id: Int, follow: Boolean, callback: MediaKitCallback<in UserFollowResponse.Container>?) {
        // Builds a FollowApi per call and sends "follow" for true and "unfollow" for false as the
        // action string.
        RetrofitServiceFactory.createService(FollowApi::class.java)
                .followUser(id, if (follow) "follow" else "unfollow")
                .enqueue(ReviewResponseCallback(callback))
    }

    override fun deleteReview(reviewId: String, callback: MediaKitCallback<in ReviewDeleteResponse.Container>?) {
        // Builds the delete service per call and, unlike the reviewApi methods, sends no extra
        // map.
        RetrofitServiceFactory.createService(ReviewDeleteService::class.java)
                .deleteReview(reviewId)
                .enqueue(ReviewResponseCallback(callback))
    }

    override fun sendTranslationFeedback(reviewId: String, sourceLanguage: String, targetLanguage: String,
                                         provider: String, score: Int,
                                         callback: MediaKitCallback<in ReviewTranslationFeedbackResponse>) {
        val translationService = RetrofitServiceFactory.createService(ReviewTranslationService::class.java)
        // Uses NetworkUtils' version map where the reviewApi methods take a caller-supplied map.
        val map = NetworkUtils.getVersionMap()
        // The content type is fixed to "review". The score and the language and provider strings
        // are passed on as given.
        translationService.submitTranslationFeedback(reviewId, "review", sourceLanguage, targetLanguage, provider,
                score, map).enqueue(ReviewResponseCallback(callback))
    }

    override fun editReviewComment(clientId: String, reviewId: String, commentId: String, comment: String,
                                   networkString: Map<String, String>,
                                   callback: MediaKitCallback<in ResponseData>?) {
        // clientId, reviewId and commentId are forwarded in that order, followed by the new text.
        reviewApi.editComment(clientId, reviewId, commentId, comment, networkString)
                .enqueue(ReviewResponseCallback(callback))
    }

    override fun deleteReviewComment(reviewId: String, commentId: String, networkString: Map<String, String>,
                                     callback: MediaKitCallback<in BaseResponse.Container>?) {
        reviewApi.deleteComment(reviewId, commentId, networkString).enqueue(ReviewResponseCallback(callback))
    }

    override fun setReviewLike(reviewId: String, like: Boolean,
                               callback: MediaKitCallback<in ReviewLikeResponse.Container>?) {
        // Maps the flag to an action string. For example, setReviewLike("42", false, cb) enqueues
        // likeReview("42", "unset"), and true would send "set".
        RetrofitServiceFactory.createService(ReviewLikeApi::class.java)
                .likeReview(reviewId, if (like) "set" else "unset")
                .enqueue(ReviewResponseCallback(callback))
    }

    override fun getReviews(id: Int, page: Int, count: Int, networkString: Map<String, String>,
                            callback: MediaKitCallback<in ReviewsApiResponse>?) {
        // Paged like getManagementComments: page and count are forwarded unchanged with the
        // caller's map.
        reviewApi.fetchReviews(id, page, count, networkString)
                .enqueue(ReviewResponseCallback(callback))
    }

    override fun addReviewComment(id: Int, comment: String, networkString: Map<String, String>,
                                  callback: MediaKitCallback<in ResponseData>?) {
        // The comment text is sent as given against the Int id.
        reviewApi.addComment(id, comment, networkString)
                .enqueue(ReviewResponseCallback(callback))
    }

    override fun getReviewTranslation(reviewId: String, callback: MediaKitCallback<in ReviewTranslationResponse>) {
        // Like sendTranslationFeedback, builds the translation service per call and sends only the
        // version map. Failures without a throwable still reach the non-null callback as
        // onFailure(null).
        val translationService = RetrofitServiceFactory.createService(ReviewTranslationService::class.java)
        val map = NetworkUtils.getVersionMap()
        translationService.translateReview(reviewId, map).enqueue(ReviewResponseCallback(callback))
    }
}
