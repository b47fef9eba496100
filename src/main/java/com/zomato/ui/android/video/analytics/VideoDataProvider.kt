package com.zomato.ui.android.video.analytics

import com.library.zomato.jumbo2.JumboAnalytics

/**
 * A video item that reports its impressions: which video, at which index, for which restaurant,
 * on which screen type.
 */
interface VideoDataProvider {

    fun getVideoUrl(): String

    fun getVideoItemIndex(): String

    fun getVideoResID(): String

    fun getVideoScreenType(): Int

    fun trackVideoImpression() {
        JumboAnalytics.builder()
            .category("VideoImpression")
            .url(getVideoUrl())
            .action(getVideoResID())
            .label("${getVideoScreenType()}_${getVideoItemIndex()}")
            .send()
    }
}
