/*
 * Binds one restaurant review row and forwards its user and review interactions to a nullable
 * RestaurantView listener. setData stores the review data, builds a user snippet from the review's
 * user and restyles it, then notifies bindings. The click listeners, the follow callback and the
 * position callbacks all read the stored reviewData, so they act on whatever was last set. With a
 * null listener every action does nothing.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.buttons.FollowButton
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.callbacks.ItemSelectionListener
import com.zomato.zdatakit.callbacks.PositionClickListener
import com.zomato.zdatakit.restaurantModals.Review

class ReviewViewModel(private val listener: RestaurantView?) : ItemViewModel<Any>(),
    FollowButton.FollowClickListener, PositionClickListener, ItemSelectionListener {

    var reviewData: RestaurantReviewData? = null
        private set

    var userSnippet: UserSnippetData? = null
        private set

    val userClickListener = object : ClickListener {
        override fun onClick(view: View?) {
            // The user's profile is opened only when a review exists.
            reviewData.takeIf { it?.review != null }?.let {
                openUserProfile()
            }
        }
    }

    val reviewClickListener = object : ClickListener {
        override fun onClick(view: View?) {
            // Like the user click, this does nothing when there is no review.
            reviewData.takeIf { it?.review != null }?.let {
                listener?.onReviewClicked(reviewData?.review)
            }
        }
    }

    override fun setItem(item: Any?) {
        setData(item as RestaurantReviewData?)
    }

    fun setData(data: RestaurantReviewData?) {
        this.reviewData = data
        // The snippet is rebuilt on every setData, so layout overrides applied earlier are
        // replaced along with it.
        bindUserSnippet(UserSnippetData.get(data?.review?.user))
        notifyChange()
    }

    private fun bindUserSnippet(userData: UserSnippetData?) {
        userSnippet = userData
        // Overrides the snippet's separator and margin defaults when a snippet exists: the start
        // margin comes from review_start_margin_big, the bottom separator is hidden, and the text
        // container loses its bottom margin.
        userSnippet?.bottomSeparatorStartMargin = ResourceUtils.getDimensionPixelSize2(
            R.dimen.review_start_margin_big
        )
        userSnippet?.isShowBottomSeparator = false
        userSnippet?.bottomSeparatorType = 0
        userSnippet?.textContainerBottomMargin = 0
    }

    fun getReview(): Review? {
        return reviewData?.review
    }

    fun openUserProfile() {
        // Falls back to -1 when there is no user or getId yields null; the listener is still
        // called with that id and a possibly null user.
        val userId = if (reviewData?.review?.user != null) {
            reviewData?.review?.user?.getId() ?: -1
        } else {
            -1
        }
        listener?.onUserClicked(userId, reviewData?.review?.user)
    }

    override fun onFollowClicked(followed: Boolean) {
        // Passes the current review's user, which may be null, together with the new follow state.
        listener?.setFollowState(reviewData?.review?.user, followed)
    }

    fun onPositionChanged2(id: Int) {
        // Opens a user by id alone, with no user object attached.
        listener?.onUserClicked(id, null)
    }

    override fun onItemClick(position: Int, itemView: View?) {
        // Hands the current review and the clicked position to the listener.
        listener?.updateReview(reviewData?.review, position)
    }

    override fun onItemChanged(type: Any?) {
        // No-op
    }
}
