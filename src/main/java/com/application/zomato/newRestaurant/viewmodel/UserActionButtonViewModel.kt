package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.BookmarkUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.CallUserActionData
import com.application.zomato.newRestaurant.models.data.v14.DirectionActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.PhotoUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.ReviewUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.ShareUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.zomato.commons.helpers.ResourceUtils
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

    /**
     * Null when the button, its data or its title is missing.
     */
    fun getTitleText(): String? = button?.data?.title?.text

    /**
     * Only the bookmark and review buttons carry a badge; no text hides it.
     */
    fun getBadgeText(): String? = when (val data = button?.data) {
        is BookmarkUserActionButtonData -> data.badge
        is ReviewUserActionButtonData -> data.badge
        else -> null
    }

    /**
     * GONE rather than INVISIBLE, so a slot with no button takes no space in the bar.
     */
    fun getVisibility(): Int = if (button == null) View.GONE else View.VISIBLE

    /**
     * The icon of each button type, as the floating bar draws the same actions; filled once the
     * restaurant is bookmarked or reviewed.
     */
    fun getIconText(): String? = when (val data = button?.data) {
        is BookmarkUserActionButtonData -> ResourceUtils.getString(
            if (data.bookmarked == true) R.string.icon_font_bookmark_add_fill else R.string.icon_font_bookmark_add)
        is ReviewUserActionButtonData -> ResourceUtils.getString(
            if (data.reviewed == true) R.string.icon_font_star_fill else R.string.icon_font_star_empty)
        is PhotoUserActionButtonData -> ResourceUtils.getString(R.string.icon_font_camera_add)
        is ShareUserActionButtonData -> ResourceUtils.getString(R.string.icon_font_share)
        is DirectionActionButtonData -> ResourceUtils.getString(R.string.icon_font_direction_line)
        is CallUserActionData -> ResourceUtils.getString(R.string.icon_font_call_line)
        else -> null
    }

    /**
     * Red once the user has bookmarked or reviewed, grey otherwise.
     */
    fun getIconColor(): Int? = ResourceUtils.getColor(if (isMarked()) R.color.sushi_red_500 else R.color.sushi_grey_800)

    /**
     * Unmarked, the tint is grey 900 while the icon colour is grey 800; marked, both are red 500.
     */
    fun getIconTint(): Int? = ResourceUtils.getColor(if (isMarked()) R.color.sushi_red_500 else R.color.sushi_grey_900)

    /**
     * Every slot uses the same scale animator, whatever its type.
     */
    fun getIconAnimation(): Int = R.animator.scale_animator

    /**
     * A null bookmarked or reviewed flag counts as unmarked; photo, share, direction and call
     * slots are never marked.
     */
    private fun isMarked(): Boolean = when (val data = button?.data) {
        is BookmarkUserActionButtonData -> data.bookmarked == true
        is ReviewUserActionButtonData -> data.reviewed == true
        else -> false
    }

    /**
     * Photo and share taps go to the page's handler; the other slots have no handler method.
     */
    fun onClick(view: View?) {
        // A share tap passes the button's own share data on as it is, even when it is null.
        when (val data = button?.data) {
            is PhotoUserActionButtonData -> actionHandler?.showPhotos()
            is ShareUserActionButtonData -> actionHandler?.showRestaurant(data.share)
        }
    }
}
