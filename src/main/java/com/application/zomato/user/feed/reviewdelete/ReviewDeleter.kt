/*
 * Contract for deleting a review, given its integer id.
 */
package com.application.zomato.user.feed.reviewdelete

interface ReviewDeleter {
    fun deleteReview(reviewId: Int)
}
