/*
 * Deletes a review by passing its id to ReviewApiClient.deleteReview, together with an anonymous
 * MediaKitCallback typed to ReviewDeleteResponse.Container.
 */
package com.application.zomato.user.feed.reviewdelete

import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewApiClient
import com.zomato.zdatakit.userModals.ReviewDeleteResponse

class ReviewDeleterImpl : ReviewDeleter {

    override fun deleteReview(reviewId: Int) {
        ReviewApiClient.deleteReview(reviewId, object : MediaKitCallback<ReviewDeleteResponse.Container> {
            override fun onSuccess(result: ReviewDeleteResponse.Container?) {
            }

            override fun onFailure(throwable: Throwable?) {
            }
        })
    }
}
