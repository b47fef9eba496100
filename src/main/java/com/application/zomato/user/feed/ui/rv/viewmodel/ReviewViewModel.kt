/*
 * Wraps one FeedReviewData for a review row in the feed. setItem and setReviewData replace the
 * data and refresh all bindings. The review-tap and external-URL listeners are built once per
 * instance and read reviewData only at tap time, so they follow later data changes. Taps go to a
 * ReviewListener: review taps with the adapter position, photo taps with their index, and
 * non-blank external URLs. User selection goes to onUserClicked.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import android.view.View
import com.application.zomato.user.feed.ui.rv.data.FeedReviewData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.callbacks.ItemSelectionListener
import com.zomato.zdatakit.callbacks.PositionClickListener
import com.zomato.zdatakit.restaurantModals.Review

class ReviewViewModel : ItemViewModel<FeedReviewData>(), PositionClickListener, ItemSelectionListener {

    private var reviewData: FeedReviewData? = null

    private var listener: ReviewListener? = null

    override fun setItem(item: FeedReviewData?) {
        this.setReviewData(item as FeedReviewData)
    }

    override fun onItemClick(position: Int, view: View) {
        // A photo tap is dropped when the data or its review is null.
        reviewData?.getReview()?.let {
            listener?.onReviewPhotoClick(it, position)
        }
    }

    fun setListener(listener: ReviewListener?){
        this.listener =listener
    }

    fun getListener() = listener

    fun setReviewData(postData: FeedReviewData) {
        this.reviewData = postData
        notifyChange()
    }

    private var reviewClickAction: ClickListener = object : ClickListener{
        override fun onClick(view: View) {
            reviewData?.let {reviewData ->
                reviewData.let {
                    // adapterPosition is read when the tap happens, so it reflects the row's
                    // current place.
                    listener?.onReviewClick(it, adapterPosition)
                }
            }
        }
    }

    fun getReviewClickListener(): ClickListener = reviewClickAction

    /**
     * The selected index is passed to onUserClicked unchanged.
     */
    override fun onPositionChanged(i: Int) {
        listener?.onUserClicked(i)
    }

    private var externalUrlClickAction: ClickListener = object : ClickListener {
        override fun onClick(view: View) {
            reviewData?.getReview()?.let { review ->
                listener?.let {
                    review.externalUrl?.let { url ->
                        if (url.isNotBlank()) {
                            it.onExternalUrlClick(url)
                        }
                    }
                }
            }
        }
    }

    fun getExternalUrlClickListener(): ClickListener = externalUrlClickAction

    val isCollapsed: Boolean
        get() = reviewData?.expanded?.let { !it } ?: true

    val photoType: Int
        get() = reviewData?.photoType ?: 0

    val review: Review?
        get() = reviewData?.review

    /**
     * Item-selection changes are accepted but have no effect.
     */
    override fun onItemChanged(item: Any) {

    }

    /**
     * onUserClicked is inherited from WhoToFollowListener, so an implementation must provide it
     * too.
     */
    interface ReviewListener: WhoToFollowViewModel.WhoToFollowListener {
        fun onReviewClick(data: FeedReviewData, adapterPosition: Int)
        fun onReviewPhotoClick(review: Review, selectedIndex: Int)
        fun onExternalUrlClick(externalUrl: String)
    }

}
