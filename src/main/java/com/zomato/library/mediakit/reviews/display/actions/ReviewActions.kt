/*
 * Sends review actions (follow, like, delete, translate, translation feedback) through
 * ReviewApiClient and turns each reply into an update for the UI. Follow, like and delete results
 * go to NetworkObservable.getInstance(), tagged REVIEW_LIST or REVIEW_DETAILS on success and
 * FAILURE otherwise, so screens listening to that observable update themselves. Translation
 * results go straight back to the caller's TranslationCallback. Each public entry point creates a
 * private callback that holds the request's inputs, so a failure can still report which review or
 * user it was about. showTagPills and getShareText only build display data and make no network
 * call.
 */
package com.zomato.library.mediakit.reviews.display.actions

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.reviews.display.actions2.ReviewActionHandler
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.library.mediakit.reviews.display.network.ReviewApiClient
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.ui.android.snippets.TranslationCallback as TranslationActionInteraction
import com.zomato.ui.android.snippets.network.observable.NetworkObservable
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.zdatakit.restaurantModals.ClickActionData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.userModals.ReviewDeleteResponse
import com.zomato.zdatakit.userModals.ReviewLikeResponse
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import com.zomato.zdatakit.userModals.UserCompact
import com.zomato.zdatakit.userModals.UserFollowResponse

class ReviewActions {

    companion object {
        /**
         * Keeps the requested id so a failed or rejected delete can still name the review it was
         * about.
         */
        private class DeleteCallback internal constructor(private val requestedReviewId: Int): MediaKitCallback<ReviewDeleteResponse.Container> {

            override fun onSuccess(response: ReviewDeleteResponse.Container?) {
                // A null container or inner response ends the call with nothing published, and so
                // does a null review two lines down.
                val container = response ?: return
                val mResponse = container.response ?: return
                val review = mResponse.review
                review?.let {
                    val invalid = mResponse.status
                    val message = mResponse.message
                    val reviewId = it.reviewId
                    // Success needs both the status "success" and the message "Review deleted"
                    // (case ignored), and then the id from the response is used. Any other pair
                    // publishes FAILURE with the requested id, so listeners never get an unrelated
                    // id.
                    if (invalid.equals("success", ignoreCase = true) && message.equals("Review deleted", ignoreCase = true)) {
                        NetworkObservable.getInstance().updateReviewDeleted(reviewId, invalid.equals("success", ignoreCase = true), ObservableSourceType.REVIEW_DETAILS)
                    } else {
                        NetworkObservable.getInstance().updateReviewDeleted(requestedReviewId, invalid.equals("success", ignoreCase = true), ObservableSourceType.FAILURE)
                    }
                }

            }

            override fun onFailure(t: Throwable?) {
                NetworkObservable.getInstance().updateReviewDeleted(requestedReviewId, false, ObservableSourceType.FAILURE)
            }

        }

        /**
         * liked is the follow state that was requested, and user is the caller's object, which
         * gets the server's count on success.
         */
        private class FollowCallback internal constructor(private val liked: Boolean, private val user: UserCompact) : MediaKitCallback<UserFollowResponse.Container> {

            override fun onSuccess(response: UserFollowResponse.Container?) {
                response?.let {
                    val resp = it.resp
                    resp.let {
                        val updatedUser = it.user
                        updatedUser?.let {
                            // Only a server state equal to the requested one counts as success. A
                            // mismatch publishes the opposite of the request with the server's
                            // count, so listeners fall back to the state before the request.
                            if (updatedUser.followedByBrowser == liked){
                                val followCount = updatedUser.followersCount
                                user.followersCount = followCount
                                user.followedByBrowser = updatedUser.followedByBrowser
                                NetworkObservable.getInstance().updateFollowState(updatedUser.id, updatedUser.followedByBrowser, followCount, ObservableSourceType.REVIEW_LIST)

                            } else {
                                NetworkObservable.getInstance().updateFollowState(updatedUser.id, !liked, updatedUser.followersCount, ObservableSourceType.FAILURE)
                            }
                        }
                    }
                }
            }

            /**
             * With no reply, the count published is whatever the caller's user object holds now.
             */
            override fun onFailure(t: Throwable?) {
                NetworkObservable.getInstance().updateFollowState(user.id, !liked, user.followersCount, ObservableSourceType.FAILURE)
            }

        }

        /**
         * originalReview is the caller's object, already changed by likeReview before the request
         * was sent.
         */
        private class LikeCallback internal constructor(private val originalReview: Review,
                                                private val liked: Boolean): MediaKitCallback<ReviewLikeResponse.Container> {

            override fun onSuccess(response: ReviewLikeResponse.Container?) {
                response?.let {
                    val resp = it.resp
                    resp?.let {
                        val review = it.review
                        review?.let {
                            // The server values are copied before the branch, so originalReview
                            // matches the server whichever branch runs.
                            originalReview.isLikedByBrowser = it.isLikedByBrowser
                            originalReview.likesCount = it.likesCount
                            // Example: a like is requested and the server answers
                            // isLikedByBrowser=false. That is a mismatch, so FAILURE is published
                            // with !liked, which is false, and the server's count.
                            if (it.isLikedByBrowser == liked) {
                                NetworkObservable.getInstance().updateLikeState(it.reviewId, it.isLikedByBrowser, it.likesCount, ObservableSourceType.REVIEW_LIST)
                            } else {
                                NetworkObservable.getInstance().updateLikeState(it.reviewId, !liked, it.likesCount, ObservableSourceType.FAILURE)
                            }
                        }
                    }
                }
            }

            /**
             * Publishes the opposite of the requested state with the review's current likesCount.
             */
            override fun onFailure(t: Throwable?) {
                NetworkObservable.getInstance().updateLikeState(originalReview.reviewId, !liked, originalReview.likesCount, ObservableSourceType.FAILURE)
            }

        }

        /**
         * Used only for the "+N" pill. The clicked tag is ignored, and the whole review with its
         * categoryId goes to the handler.
         */
        private class TagClickHandler internal constructor(private val handler: ReviewActionHandler?, private val review: Review?, private val categoryId: String): ReviewTagViewModel.TagClickListener {
            override fun onTagClicked(tag: ReviewTag) {
                handler?.onReviewAction(review, categoryId)
            }
            
        }

        /**
         * Passes the response on unchanged, which may be null.
         */
        private class TranslationCallback internal constructor(private val callback: TranslationActionInteraction): MediaKitCallback<ReviewTranslationResponse> {
            override fun onSuccess(response: ReviewTranslationResponse?) {
                callback.onTranslationLoaded(response)
            }

            override fun onFailure(t: Throwable?) {
                callback.onTranslationError()
            }

        }

        private class TranslationFeedbackCallback internal constructor(private val callback: TranslationActionInteraction): MediaKitCallback<ReviewTranslationFeedbackResponse> {
            override fun onSuccess(response: ReviewTranslationFeedbackResponse?) {
                // Unlike the delete check, this status match is case-sensitive, and a null
                // response counts as an error.
                if (response == null || response.status != "success") {
                    callback.onFeedbackError()
                } else {
                    callback.onFeedbackSent(response)
                }
            }

            override fun onFailure(t: Throwable?) {
                callback.onFeedbackError()
            }

        }

        @JvmStatic
        fun showTagPills(
            snippet: ReviewTextSnippetForList,
            review: Review?,
            categoryId: String,
            handler: ReviewActionHandler?
        ) {
            // The cast needs reviewTags to be a HashMap or null. The type arguments are not
            // checked at run time.
            @Suppress("UNCHECKED_CAST")
            val tags = review?.reviewTags as HashMap<String, ArrayList<ReviewTag>>?
            if (tags != null && tags.isNotEmpty()) {
                // Show at most two tags; the remaining ones collapse into a "+N" pill
                val validTags = ArrayList<ReviewTag>()
                // The label lets the inner break leave both loops as soon as two tags are
                // collected. HashMap iteration order is not defined, so which two tags appear
                // depends on the map.
                loop@ for (cur in tags.entries) {
                    for (tag in cur.value) {
                        validTags.add(tag)
                        if (validTags.size >= 2) break@loop
                    }
                }

                val mTags = ArrayList<ReviewTagViewModel>()
                var totalCount = 0
                // Counts the tags in every category, not only those shown. Example: {a:[t1,t2,t3],
                // b:[t4]} gives totalCount 4, two pills and a "+2" pill.
                for ((_, value) in tags)
                    totalCount += value.size
                for (cur in validTags) {
                    val pill = TagPill()
                    pill.text = cur.text
                    pill.tagId = cur.tagId
                    pill.postKey = cur.postKey
                    mTags.add(ReviewTagViewModel(pill, handler))
                }

                // With exactly two tags there is no extra pill, and with one tag only that pill is
                // shown.
                if (totalCount > 2) {
                    val count = totalCount - 2
                    val more = TagPill()
                    more.clickAction = ClickActionData()
                    more.clickAction?.type = "CUSTOM"
                    more.text = "+$count"
                    mTags.add(ReviewTagViewModel(more, TagClickHandler(handler, review, categoryId)))
                }
                snippet.showTags(mTags, R.layout.review_tag_pill)
            } else {
                // An empty or null tag map calls showTags with null and layout 0 rather than
                // leaving the old pills in place.
                snippet.showTags<ReviewTagViewModel>(null, 0)
            }
        }

        /**
         * first is the requested follow state and goes to both the API and the callback. Unlike
         * likeReview, nothing changes locally before the reply.
         */
        @JvmStatic
        fun followUser(first: Boolean, user: UserCompact) {
            ReviewApiClient.followUser(user.id, first, FollowCallback(first, user))
        }

        @JvmStatic
        fun deleteReview(reviewId: Int) {
            ReviewApiClient.deleteReview(reviewId, DeleteCallback(reviewId))
        }

        /**
         * Updates the review at once, before the request, and LikeCallback later overwrites it
         * with the server's values.
         */
        @JvmStatic
        fun likeReview(review: Review, liked: Boolean) {
            // The result of compareBooleans for the new and old state is added to likesCount, so
            // the count moves in step with the flag set below.
            val diff = TextSpanUtils.compareBooleans(liked, review.isLikedByBrowser)
            review.likesCount += diff
            review.isLikedByBrowser = liked
            ReviewApiClient.likeReview(review.reviewId, liked, LikeCallback(review, liked))
        }

        /**
         * Returns an empty string when the review or its restaurant is null.
         */
        @JvmStatic
        fun getShareText(review: Review?): String {
            var shareText = ""
            val restaurant = review?.restaurant
            if (review != null && restaurant != null) {
                val name = restaurant.name
                val address = name + ", " + restaurant.locality
                val link = " https://share.example/review/" + review.reviewId
                // The formatted share_review string gets "name, locality", and the review link,
                // which starts with a space, is added after it.
                shareText = ResourceUtils.getFormattedString(R.string.share_review, address)
                shareText += link
            }
            return shareText
        }

        /**
         * Accepts any character Character.isLetterOrDigit accepts, including non-ASCII ones, plus
         * space, hyphen and underscore.
         */
        fun isSafeChar(c: Char): Boolean {
            return Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_'
        }

        /**
         * The outcome reaches interaction through onTranslationLoaded or onTranslationError.
         */
        @JvmStatic
        fun translateReview(reviewId: String, interaction: TranslationActionInteraction) {
            ReviewApiClient.translateReview(reviewId, TranslationCallback(interaction))
        }

        /**
         * All arguments, including the integer feedback, go to the API unchanged. interaction gets
         * onFeedbackSent only for a non-null reply whose status is exactly "success".
         */
        @JvmStatic
        fun submitTranslationFeedback(
            reviewId: String, sourceLanguage: String, targetLanguage: String,
            provider: String, feedback: Int, interaction: TranslationActionInteraction) {
            ReviewApiClient.submitTranslationFeedback(reviewId, sourceLanguage, targetLanguage, provider, feedback, TranslationFeedbackCallback(interaction))
        }
    }
}
