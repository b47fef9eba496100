package com.application.zomato.review.display.viewmodel

import com.application.zomato.review.display.data.ReviewSocialActionData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.Review

/**
 * The like, comment, share and more actions under a review. A like tap asks for the opposite of
 * the review's current liked state; every tap goes to the listener, none acts without one.
 */
class ReviewSocialActionViewModel(private var listener: ReviewSocialActionListener?) : ItemViewModel<ReviewSocialActionData>() {

    var review: Review? = null
        private set

    /**
     * The listener can be swapped or cleared at any time. While it is null, every tap is dropped.
     */
    fun setListener(listener: ReviewSocialActionListener?) {
        this.listener = listener
    }

    override fun setItem(item: ReviewSocialActionData?) {
        review = item?.review
        notifyChange()
    }

    fun onLikeClick() {
        // An unknown liked state counts as not liked, so the tap asks to like. The review is not
        // changed here; the listener has to update it.
        listener?.onLikeClicked(review, !(review?.isLikedByBrowser ?: false))
    }

    fun onCommentClick() {
        listener?.onCommentClicked(review)
    }

    fun onShareClick() {
        listener?.onShareClicked(review)
    }

    fun onMoreClick() {
        listener?.onMoreClicked(review)
    }

    interface ReviewSocialActionListener {
        fun onLikeClicked(review: Review?, isLiked: Boolean)
        fun onShareClicked(review: Review?)
        fun onCommentClicked(review: Review?)
        fun onMoreClicked(review: Review?)
    }
}
