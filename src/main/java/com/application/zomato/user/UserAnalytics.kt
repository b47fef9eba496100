/*
 * Builds and sends analytics events for profile, feed, follow and cover-photo actions. Every
 * public method funnels into the private sendEvent, which fills an EventInfo builder field by
 * field and sends it. The methods differ only in which fixed strings and caller values land in
 * each field. The object keeps no state, so calls need no particular order.
 */
package com.application.zomato.user

import com.library.zomato.jumbo2.event.EventInfo

object UserAnalytics {

    /**
     * The trigger page fills the category field and the identifier fills the source field. Tag and
     * screen stay empty, and label is passed by name.
     */
    fun trackProfileShareTap(triggerPage: String, triggerIdentifier: String) {
        sendEvent("profile_share_tap", triggerPage, triggerIdentifier, label = "button_tap")
    }

    /**
     * The foodie id becomes the tag as text, so 57 gives "57". Screen is passed as an empty string
     * so that label can follow by position.
     */
    fun trackFoodieUserTap(triggerPage: String, triggerIdentifier: String, overrideFoodieId: Int) {
        sendEvent(
            "profile_foodie_user",
            triggerPage,
            triggerIdentifier,
            overrideFoodieId.toString(),
            "",
            "button_tap"
        )
    }

    /**
     * Uses the same field layout as the foodie tap: the user id is the tag and the label marks a
     * button tap.
     */
    fun trackFollowersTap(triggerPage: String, triggerIdentifier: String, userId: Int) {
        sendEvent(
            "tapped_followers",
            triggerPage,
            triggerIdentifier,
            userId.toString(),
            "",
            "button_tap"
        )
    }

    fun trackFollowingTap(triggerPage: String, triggerIdentifier: String, userId: Int) {
        sendEvent(
            "tapped_following",
            triggerPage,
            triggerIdentifier,
            userId.toString(),
            "",
            "button_tap"
        )
    }

    /**
     * Category and source are fixed strings here, so the event carries no caller context.
     */
    fun trackEditCoverPhotoTap() {
        sendEvent(
            "profile_edit_cover_photo",
            "prev_edit_profile_trigger",
            "tapped_edit_cover_photo",
            label = "button_tap"
        )
    }

    /**
     * Unlike the tap events, the label is "passive". The photo id is the tag, "photo" is the
     * screen and the caller's identifier records the outcome.
     */
    fun trackCoverPhotoChanged(triggerIdentifier: String, photoId: String) {
        sendEvent(
            "profile_changed_cover_photo",
            "prev_edit_profile_trigger",
            triggerIdentifier,
            photoId, "photo", "passive"
        )
    }

    /**
     * The event name itself comes from the caller, so one method serves several restaurant
     * actions. Each is tagged with the restaurant id and the screen "restaurant".
     */
    fun trackRestaurantEvent(
        triggerPage: String,
        eventName: String,
        triggerIdentifier: String,
        resId: String
    ) {
        sendEvent(eventName, triggerPage, triggerIdentifier, resId, "restaurant", "button_tap")
    }

    fun trackReviewReadMore(reviewId: String) {
        sendEvent(
            "review_read_more",
            "feed_home",
            "tapped_review_read_more",
            reviewId,
            "review",
            "button_tap"
        )
    }

    /**
     * Session markers send only name, category and source; the other four fields fall back to
     * empty strings.
     */
    fun trackFeedSessionBegin() {
        sendEvent(
            "feed_session_begin",
            "profile_home",
            "feed_session_begin",
        )
    }

    fun trackFeedSessionEnd() {
        sendEvent(
            "feed_session_end",
            "profile_home",
            "feed_session_end",
        )
    }

    fun trackProfileSessionBegin() {
        sendEvent(
            "profile_session_begin",
            "profile_home",
            "profile_session_begin",
        )
    }

    fun trackProfileSessionEnd() {
        sendEvent(
            "profile_session_end",
            "profile_home",
            "profile_session_end",
        )
    }

    fun trackRedVisitsTap() {
        sendEvent(
            "zomato_red_visits_tapped",
            "profile_home",
            "zomato_red_visits_tapped",
            label = "button_tap"
        )
    }

    fun trackOrderHistoryTap() {
        sendEvent(
            "tapped_order_history",
            "profile_home",
            "tapped_order_history",
            label = "button_tap"
        )
    }

    fun trackPiggybankTap() {
        sendEvent(
            "user_piggybank",
            "profile_home",
            "tapped_piggybank",
            label = "button_tap"
        )
    }

    fun trackTableBookingsPageView() {
        sendEvent(
            "table_bookings_page",
            "profile_home",
            "table_bookings_page",
            label = "button_tap"
        )
    }

    /**
     * The restaurant id is the tag, and the category stays fixed to the feed page whichever caller
     * starts the flow.
     */
    fun trackWriteReviewTap(resId: String) {
        sendEvent(
            "started_write_review_flow",
            "feed_home",
            "tapped_feed_write_review",
            resId,
            "restaurant",
            "button_tap"
        )
    }

    fun trackFindFoodiesTap() {
        sendEvent(
            "user_network_following",
            "user_network_page",
            "tapped_find_foodies",
            label = "button_tap"
        )
    }

    fun trackFollowUnfollow(triggerPage: String, userId: String, triggerIdentifier: String) {
        sendEvent(
            "user_follow_unfollow",
            triggerPage,
            triggerIdentifier,
            userId,
            "user",
            "button_tap"
        )
    }

    /**
     * The post's index goes into the action field, the last parameter, so the label must be passed
     * positionally as "" to reach it.
     */
    fun trackPostImpression(postId: String, indexOfPost: String) {
        sendEvent(
            "post_impression",
            "feed_home",
            "user_scroll",
            postId,
            "post",
            "", indexOfPost
        )
    }

    fun trackRestaurantPhotoTap(
        triggerIdentifier: String,
        photoId: String,
        indexOfPost: String
    ) {
        sendEvent(
            "restaurant_photo",
            "feed_home",
            triggerIdentifier,
            indexOfPost,
            "photo",
            "button_tap", photoId
        )
    }

    /*
        Screen name: post_page
     */
    fun trackPostCommentSubmit(postId: String) {
        sendEvent(
            "post_submit_comment",
            "post_page",
            "tapped_post_comment",
            postId, "post", "button_tap"
        )
    }

    fun trackPostLikes(triggerPage: String, postId: String) {
        sendEvent(
            "post_likes",
            triggerPage,
            "tapped_like_view",
            postId,
            "post", "button_tap"
        )
    }

    fun trackSuggestedAllTap() {
        sendEvent(
            "user_suggested_all",
            "feed_home",
            "tapped_see_all_suggested",
            label = "button_tap"
        )
    }

    /**
     * All public trackers end here. Every parameter after source defaults to an empty string. For
     * example, trackFollowUnfollow("feed_home", "42", "tapped_follow") yields category feed_home,
     * source tapped_follow, tag 42, screen user, label button_tap and an empty action.
     */
    private fun sendEvent(
        eventName: String,
        category: String,
        source: String,
        tag: String = "",
        screen: String = "",
        label: String = "",
        action: String = ""
    ) {
        // Every setter is called, even with empty strings, so each event carries all seven fields.
        EventInfo.builder()
            .setEventName(eventName)
            .setCategory(category)
            .setSource(source)
            .setTag(tag)
            .setScreen(screen)
            .setLabel(label)
            .setAction(action)
            .send()
    }
}
