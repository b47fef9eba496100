package com.zomato.notifications.services.track

/**
 * What happened to a notification, as the tracking endpoint names it.
 */
enum class TrackAction(val value: String) {
    /**
     * value is what the endpoint gets and what unique work names use. The constant name is stored
     * in work input.
     */
    ACTION_RECEIVED("received"),
    ACTION_CLICKED("clicked")
}
