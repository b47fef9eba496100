package com.zomato.ui.android.video.analytics

import com.library.zomato.jumbo2.event.EventRequest

/**
 * A video item that reports its impressions: which video, at which index, for which restaurant,
 * on which screen type.
 */
interface VideoDataProvider {

    fun getVideoUrl(): String

    fun getVideoItemIndex(): String

    fun getVideoResID(): String

    fun getVideoScreenType(): Int

    /**
     * The label joins screen type and index; screen type 1 at index 3 gives "1_3". No event name
     * is set.
     */
    fun trackVideoImpression() {
        EventRequest.builder()
            .setCategory("VideoImpression")
            .setUrl(getVideoUrl())
            .setAction(getVideoResID())
            .setLabel("${getVideoScreenType()}_${getVideoItemIndex()}")
            .send()
    }
}
