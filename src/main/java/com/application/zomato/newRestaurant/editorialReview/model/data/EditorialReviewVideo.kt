/*
 * Wraps network video data as a list item and as selective-controls player data.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.data.video.NetworkVideoData

class EditorialReviewVideo(val videoData: NetworkVideoData, override var resId: Int) : VideoSelectiveControlsType1Data(videoData), RvItem {
    /**
     * Falls back to an empty string when the video has no URL; the resource id is exposed as its
     * decimal string.
     */
    override fun getVideoUrl() = videoData.url ?: ""
    override fun getVideoResID() = resId.toString()
    override fun getVideoScreenType() = 2
    override fun getVideoItemIndex() = itemIndex.toString()

    // View type of the editorial review video item
    override fun getType(): Int = 1004
}
