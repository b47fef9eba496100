/*
 * Defines a Serializable contract for a video item, covering content fields from the network,
 * playback flags and per-session time counters. Default methods reset the counters and copy the
 * content fields, either from a NetworkVideoData or from another BaseVideoData.
 */
package com.zomato.ui.android.video.data

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.data.video.VideoThumbnailData
import com.zomato.ui.lib.data.video.VideoTrackingData
import com.zomato.ui.lib.data.video.timeDependant.VideoTimeDependantSection

import java.io.Serializable
import java.util.ArrayList

interface BaseVideoData : Serializable {

    var id: String?
    var url: String?
    var thumbnail: VideoThumbnailData?
    var aspectRatio: Float
    /**
     * Copied by reference from the source in both setFrom overloads.
     */
    var timeDependantSectionArr: ArrayList<VideoTimeDependantSection>?
    var shareData: ShareData?
    var fullScreenVideoConfig: VideoConfig?
    var snippetVideoConfig: VideoConfig?
    var tracking: VideoTrackingData?

    var isPlaying: Boolean
    var isAutoPlayTracked: Boolean
    var isPaused: Boolean

    /**
     * Session counters that clearVideoSession sets back to zero.
     */
    var totalBufferTime: Long
    var totalWatchTime: Long
    var startWatchTime: Long
    var endWatchTime: Long
    var totalSeekTime: Long
    var thumbBackgroundColor: Int?

    fun clearVideoSession() {
        // Resets only the five counters; the playback flags and content fields keep their values.
        totalBufferTime = 0
        totalWatchTime = 0
        startWatchTime = 0
        endWatchTime = 0
        totalSeekTime = 0
    }

    fun setFrom(networkVideoData: NetworkVideoData?) {

        // A null source leaves every field as it was.
        if (networkVideoData == null) return
        id = networkVideoData.id
        url = networkVideoData.url
        thumbnail = networkVideoData.thumbnail
        aspectRatio = networkVideoData.aspectRatio
        timeDependantSectionArr = networkVideoData.timeDependantSectionArr
        shareData = networkVideoData.shareData
        fullScreenVideoConfig = networkVideoData.fullScreenVideoConfig
        snippetVideoConfig = networkVideoData.snippetVideoConfig
        // thumbBackgroundColor, the playback flags and the counters are not touched by this
        // overload.
        tracking = networkVideoData.tracking

    }

    fun setFrom(baseVideoData: BaseVideoData?) {

        // Null input is ignored, as in the network overload.
        if (baseVideoData == null) return
        id = baseVideoData.id
        url = baseVideoData.url
        thumbnail = baseVideoData.thumbnail
        aspectRatio = baseVideoData.aspectRatio
        timeDependantSectionArr = baseVideoData.timeDependantSectionArr
        shareData = baseVideoData.shareData
        fullScreenVideoConfig = baseVideoData.fullScreenVideoConfig
        snippetVideoConfig = baseVideoData.snippetVideoConfig
        tracking = baseVideoData.tracking
        // Only this overload copies thumbBackgroundColor; the flags and counters still stay as
        // they were.
        thumbBackgroundColor = baseVideoData.thumbBackgroundColor
    }

}
