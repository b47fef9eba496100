package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.newRestaurant.models.data.v14.BookmarkUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.ReviewUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

/**
 * One slot of the restaurant page's info bar (bookmark, review, photo, share, direction, call):
 * its title and badge, hidden when the slot has no button. The page's handler is kept for the
 * slot's taps.
 */
class UserActionButtonViewModel(
    private val button: UserActionButton?,
    private val actionHandler: RestaurantView?
) : BaseViewModel() {

    fun getTitleText(): String? = button?.data?.title?.text

    /**
     * Only the bookmark and review buttons carry a badge; no text hides it.
     */
    fun getBadgeText(): String? = when (val data = button?.data) {
        is BookmarkUserActionButtonData -> data.badge
        is ReviewUserActionButtonData -> data.badge
        else -> null
    }

    fun getVisibility(): Int = if (button == null) View.GONE else View.VISIBLE
}
