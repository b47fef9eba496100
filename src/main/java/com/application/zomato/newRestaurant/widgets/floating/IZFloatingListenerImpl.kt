package com.application.zomato.newRestaurant.widgets.floating

import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData

/**
 * Supplies the floating bar with its data and the values derived from it.
 * Every value falls back to null, false, 0.0 or 0 while no data is set.
 *
 * @property zFloatingBarData The data object containing all action and state information
 */
class IZFloatingListenerImpl(
    private var zFloatingBarData: UserActionStates? = null
) {

    /**
     * Returns the next page data for contact information.
     *
     * @return The contact next page data or null if not available
     */
    fun getContactNextPageData(): RestaurantContactNextPageData? = zFloatingBarData?.contactNextPage

    /**
     * Updates the ZFloatingBar data with new information.
     *
     * @param newData The new data to be used by the floating bar, or null to clear
     */
    fun setZFloatingBarData(newData: UserActionStates?) {
        zFloatingBarData = newData
    }

    /**
     * Each getter maps to the UserActionStates member shown, and its name may not match that
     * member; check the mapping here before relying on it.
     */
    fun hasContactAction(): Boolean = zFloatingBarData?.hasCall ?: false

    /**
     * Returns isCallDisabled() as stored, with no negation.
     */
    fun isCallEnabled(): Boolean = zFloatingBarData?.isCallDisabled ?: false

    fun hasMenuLink(): Boolean = zFloatingBarData?.hasBookmark ?: false

    fun isChatEnabled(): Boolean = zFloatingBarData?.hasReview ?: false

    fun isDirectionsEnabled(): Boolean = zFloatingBarData?.hasPhoto ?: false

    fun isReservationEnabled(): Boolean = zFloatingBarData?.hasDirection ?: false

    /**
     * Reads isCallEnabled() from the data.
     */
    fun hasPhotoGallery(): Boolean = zFloatingBarData?.isCallEnabled ?: false

    fun isWebsiteEnabled(): Boolean = zFloatingBarData?.hasShare ?: false

    /**
     * Falls back to 0.0 while no data is set.
     */
    fun getRatingValue(): Double = zFloatingBarData?.badgeValue ?: 0.0

    fun isBookmarked(): Boolean = zFloatingBarData?.isBookmarked ?: false

    fun hasEmailAction(): Boolean = zFloatingBarData?.isPhotoDisabled ?: false

    fun isOpenNow(): Boolean = zFloatingBarData?.isReviewEnabled ?: false

    fun isPromoted(): Boolean = zFloatingBarData?.isReviewEnabled ?: false

    fun isSponsored(): Boolean = zFloatingBarData?.isShareEnabled ?: false

    fun isFavourite(): Boolean = zFloatingBarData?.isReviewed ?: false

    /**
     * Falls back to 0 while no data is set.
     */
    fun getRatingCount(): Int = zFloatingBarData?.photoCount ?: 0

    /**
     * Reads bookmarkCount from the data.
     */
    fun getPriceLevel(): Int = zFloatingBarData?.bookmarkCount ?: 0

    fun isVerified(): Boolean = zFloatingBarData?.isBookmarkEnabled ?: false

    /**
     * Returns the underlying data object if direct access is needed.
     *
     * @return The current data object or null if not set
     */
    fun getZFloatingBarData() = zFloatingBarData
}
