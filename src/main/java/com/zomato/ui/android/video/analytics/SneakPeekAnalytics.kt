/*
 * Builds one analytics event per sneak-peek interaction through the private send helper. That
 * helper fills an EventRequest builder with the fixed category and the given name, action, label,
 * value, source and extra, adds the URL only when one is passed, and sends the event at once. Each
 * public track method picks an event name and decides which of its arguments lands in which slot.
 * The four play and pause methods share trackPlayback, which fixes one slot layout for playback
 * events. Nothing is kept between calls.
 */
package com.zomato.ui.android.video.analytics

import com.library.zomato.jumbo2.event.EventRequest

/**
 * Events of the sneak-peek videos (the list, screen type 1, and the editorial detail page, screen
 * type 2). Each event carries the restaurant id as its action and the screen type as its source.
 */
object SneakPeekAnalytics {

    private const val CATEGORY = "SneakPeek"

    /**
     * Defaults are empty strings, so an event that does not use a slot still sets it to empty; url
     * is the only nullable slot.
     */
    private fun send(eventName: String, action: String, label: String = "", value: String = "",
                     source: String = "", url: String? = null, extra: String = "") {
        val builder = EventRequest.builder()
            .setEventName(eventName)
            .setCategory(CATEGORY)
            .setAction(action)
            .setLabel(label)
            .setValue(value)
            .setSource(source)
            .setExtra(extra)
        // setUrl is called only for a non-null url, so events without a video never touch the
        // builder's URL.
        url?.let { builder.setUrl(it) }
        builder.send()
    }

    fun trackDetailPageLoad(resId: Int, fromRestaurantPage: Boolean) {
        // The third positional argument is the label, so the label is "true" or "false" for the
        // restaurant-page flag; value, source and extra stay empty.
        send("SneakPeekDetailPageLoad", resId.toString(), fromRestaurantPage.toString())
    }

    fun trackDetailPageEnd(resId: Int, fromRestaurantPage: Boolean) {
        send("SneakPeekDetailPageEnd", resId.toString(), fromRestaurantPage.toString())
    }

    fun trackDetailPageAway(resId: Int, timeSpent: Long, fromRestaurantPage: Boolean) {
        // Time spent goes into value as its decimal string, after the flag in the label.
        send("SneakPeekDetailPageAway", resId.toString(), fromRestaurantPage.toString(), timeSpent.toString())
    }

    fun trackViewClick(resId: Int, videoUrl: String, screenType: Int) {
        // Named arguments skip label and value, which stay empty; the screen type becomes the
        // source and the video URL is attached.
        send("SneakPeekViewClick", resId.toString(), source = screenType.toString(), url = videoUrl)
    }

    fun trackScreenMode(resId: Int, videoUrl: String, screenType: Int, isFullScreen: Boolean) {
        // The label is "full_screen" or "inline"; value and extra stay empty.
        send("SneakPeekScreenMode", resId.toString(), if (isFullScreen) "full_screen" else "inline",
            source = screenType.toString(), url = videoUrl)
    }

    fun trackAutoPlay(screenType: Int, resId: Int, videoUrl: String, position: Long, wasPlaying: Boolean,
                      duration: String) {
        // No suffix is passed, so extra is just "true" or "false" for wasPlaying.
        trackPlayback("SneakPeekAutoPlay", screenType, resId, videoUrl, position, wasPlaying, duration)
    }

    fun trackManualPlay(screenType: Int, resId: Int, videoUrl: String, position: Long, wasPlaying: Boolean,
                        duration: String, isFullScreen: Boolean) {
        // The full-screen flag becomes the suffix, so extra reads like "true_false" (was playing,
        // not full screen).
        trackPlayback("SneakPeekManualPlay", screenType, resId, videoUrl, position, wasPlaying, duration,
            isFullScreen.toString())
    }

    fun trackAutoPause(screenType: Int, resId: Int, videoUrl: String, position: Long, wasPlaying: Boolean,
                       duration: String) {
        trackPlayback("SneakPeekAutoPause", screenType, resId, videoUrl, position, wasPlaying, duration)
    }

    fun trackManualPause(screenType: Int, resId: Int, videoUrl: String, position: Long, wasPlaying: Boolean,
                         duration: String, isFullScreen: Boolean) {
        trackPlayback("SneakPeekManualPause", screenType, resId, videoUrl, position, wasPlaying, duration,
            isFullScreen.toString())
    }

    /**
     * Slot layout shared by every playback event: action is the restaurant id, label the position,
     * value the duration string, source the screen type, url the video, extra the wasPlaying flag
     * with an optional suffix.
     */
    private fun trackPlayback(eventName: String, screenType: Int, resId: Int, videoUrl: String, position: Long,
                              wasPlaying: Boolean, duration: String, extra: String = "") {
        // With an empty suffix, extra is wasPlaying alone; otherwise it is wasPlaying, an
        // underscore, then the suffix, e.g. false and "true" give "false_true".
        send(eventName, resId.toString(), position.toString(), duration, screenType.toString(), videoUrl,
            if (extra.isEmpty()) wasPlaying.toString() else "${wasPlaying}_$extra")
    }

    fun trackSound(resId: Int, videoUrl: String, screenType: Int, isFullScreen: Boolean, isMuted: Boolean,
                   position: Long) {
        // The label is "mute" or "unmute", value the position, and extra the full-screen flag.
        send("SneakPeekSound", resId.toString(), if (isMuted) "mute" else "unmute", position.toString(),
            screenType.toString(), videoUrl, isFullScreen.toString())
    }

    fun trackError(resId: Int, videoUrl: String, screenType: Int) {
        send("SneakPeekError", resId.toString(), source = screenType.toString(), url = videoUrl)
    }

    fun trackLag(resId: Int, videoUrl: String, position: Long, resolution: String, screenType: Int) {
        // The resolution string is the label and the position the value.
        send("SneakPeekLag", resId.toString(), resolution, position.toString(), screenType.toString(), videoUrl)
    }

    fun trackShare(resId: Int, shareText: String, screenType: Int) {
        // The share text is sent as the label.
        send("SneakPeekShare", resId.toString(), shareText, source = screenType.toString())
    }

    fun trackRestaurantVisit(source: String, resId: Int) {
        // Here the source is the caller's string rather than a screen type number.
        send("SneakPeekRestaurantVisit", resId.toString(), source = source)
    }

    fun trackBookmark(resId: Int) {
        // Only the event name and restaurant id are set; every other slot stays empty.
        send("SneakPeekBookmark", resId.toString())
    }

    fun trackUnbookmark(resId: Int) {
        send("SneakPeekUnbookmark", resId.toString())
    }

    fun trackBookTableTap(resId: Int) {
        send("SneakPeekBookTableTap", resId.toString())
    }

    fun trackTableBooked(resId: Int) {
        send("SneakPeekTableBooked", resId.toString())
    }

    fun trackPhotoViewed(resId: Int, position: Int) {
        // The photo position goes into the label as its decimal string.
        send("SneakPeekPhotoViewed", resId.toString(), position.toString())
    }

    fun trackInlinePhotoViewed(resId: Int, position: Int) {
        send("SneakPeekInlinePhotoViewed", resId.toString(), position.toString())
    }
}
