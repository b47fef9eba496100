/*
 * Builds a snapshot of the six floating action buttons (bookmark, review, photo, share, direction,
 * call) from a server-supplied button list. A call to applyButtons walks a fixed list of type
 * strings, picks the matching button's data, and passes it to one updater per type. Each updater
 * rewrites only its own fields, so the order of the walk does not change the result. A type
 * missing from the list resets its fields to false, 0 or null. The same instance can therefore be
 * reapplied to a fresh list without stale values.
 */
package com.application.zomato.newRestaurant.widgets.floating

import com.application.zomato.newRestaurant.models.data.v14.BaseUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.BookmarkUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.CallUserActionData
import com.application.zomato.newRestaurant.models.data.v14.DirectionActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.PhotoUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.application.zomato.newRestaurant.models.data.v14.ReviewUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.ShareUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.UserActionButton

class UserActionStates {

    companion object {
        private var callType = "CALL"
        private var directionType = "DIRECTION"
        private var bookmarkType = "BOOKMARK"
        private var reviewType = "REVIEW"
        private var photoType = "PHOTO"
        private var shareType = "SHARE"
        /**
         * Sets the order in which applyButtons visits the types; each entry gets exactly one
         * lookup per call.
         */
        private val buttonTypes = arrayOf(bookmarkType, reviewType, photoType, shareType, directionType, callType)
    }

    var badgeValue : Double = 0.0
    var isReviewEnabled : Boolean = false
        private set
    var hasReview : Boolean = false
        private set
    var isBookmarked : Boolean = false
    var isBookmarkEnabled : Boolean = false
        private set
    var hasBookmark : Boolean = false
        private set
    /**
     * Publicly settable, unlike most flags here, so callers can adjust the count without
     * rebuilding from a button list.
     */
    var bookmarkCount : Int = 0
    var isPhotoDisabled : Boolean = false
        private set
    var hasPhoto : Boolean = false
        private set
    private var directionDisabled : Boolean = false
    var hasDirection : Boolean = false
        private set
    var isCallDisabled : Boolean = false
        private set
    var hasCall : Boolean = false
        private set
    var contactNextPage : RestaurantContactNextPageData? = null
        private set
    private var shareDisabled : Boolean = false
    var hasShare : Boolean = false
        private set
    var isShareEnabled : Boolean = false
        private set
    var isDirectionEnabled: Boolean = false
        private set
    var photoCount : Int = 0
        private set
    var isCallEnabled : Boolean = false
        private set
    var isReviewed : Boolean = false
        private set


    /**
     * Returns the same instance so the call can be chained after construction.
     */
    fun applyButtons(list: List<UserActionButton>): UserActionStates {

        for (buttonType in buttonTypes) {

            // Null when no button of this type is present or its data has another class; the
            // updaters treat null as absent.
            var buttonData = findButtonData(list, buttonType)


            when (buttonType) {

                bookmarkType ->{
                    updateBookmarkAction(buttonData as? BookmarkUserActionButtonData?)
                }

                reviewType ->{
                    updateReviewAction(buttonData as? ReviewUserActionButtonData)
                }

                photoType -> {
                    updatePhotoAction(buttonData as? PhotoUserActionButtonData)
                }

                shareType ->{
                    updateShareAction(buttonData as? ShareUserActionButtonData?)
                }

                directionType ->{
                    updateDirectionAction(buttonData as? DirectionActionButtonData?)
                }

                callType ->{
                    updateCallAction(buttonData as? CallUserActionData?)
                }

            }
        }

        return this
    }

    // When several buttons share a type, the last one wins.
    private fun findButtonData(actionSheetButtons: List<UserActionButton>, buttonType: String): BaseUserActionButtonData? = actionSheetButtons
                .lastOrNull { it.type?.let { type -> buttonType.contentEquals(type) } ?: false }
                .run {
                            // Casts the found button's data to the class tied to the type named by
                            // UserActionButton's constants; any other type string yields null.
                            when (buttonType) {

                                UserActionButton.reviewType ->{
                                    this?.data as? ReviewUserActionButtonData?
                                }

                                UserActionButton.bookmarkType ->{
                                    this?.data as? BookmarkUserActionButtonData
                                }

                                UserActionButton.shareType ->{
                                    this?.data as? ShareUserActionButtonData
                                }

                                UserActionButton.photoType ->{
                                    this?.data as? PhotoUserActionButtonData
                                }

                                UserActionButton.directionType ->{
                                    this?.data as? DirectionActionButtonData
                                }

                                UserActionButton.callType ->{
                                    this?.data as? CallUserActionData?
                                }
                                else -> null

                            }
                        }



    private fun updateCallAction(buttonData: CallUserActionData?) {
        // A null button gives null == 0, which is false, so an absent call button is never marked
        // disabled.
        isCallDisabled = buttonData?.isEnabled == 0
        hasCall = buttonData != null
        // Stays null unless the click action carries RestaurantContactNextPageData; any other
        // action data is dropped.
        contactNextPage = buttonData?.clickAction?.actionData as? RestaurantContactNextPageData
    }

    private fun updateDirectionAction(buttonData: DirectionActionButtonData?) {
        directionDisabled = buttonData?.isEnabled == 0
        hasDirection = buttonData != null
    }

    private fun updateShareAction(buttonData: ShareUserActionButtonData?) {
        shareDisabled = buttonData?.isEnabled == 0
        hasShare = buttonData != null
    }

    private fun updatePhotoAction(buttonData: PhotoUserActionButtonData?) {
        isPhotoDisabled = buttonData?.isEnabled == 0
        hasPhoto = buttonData != null
    }

    private fun updateReviewAction(reviewButtonData: ReviewUserActionButtonData?) {
        hasReview = reviewButtonData != null
        isReviewEnabled = reviewButtonData?.isEnabled == 0
        isReviewed = reviewButtonData?.reviewed ?: false
        // With no review button or no badge this falls back to 0.0; a badge of 4 becomes 4.0.
        badgeValue = reviewButtonData?.badge?.toDouble() ?: 0.0
    }

    private fun updateBookmarkAction(bookmarkButtonData: BookmarkUserActionButtonData?) {
        hasBookmark = bookmarkButtonData != null
        isBookmarkEnabled = bookmarkButtonData?.isEnabled == 0
        bookmarkCount = bookmarkButtonData?.count ?: 0
        // Without a bookmark button the count resets to 0 and the bookmarked flag to false.
        isBookmarked = bookmarkButtonData?.bookmarked ?: false
    }

}
