/*
 * Holds the state of one video item shown in a list: source URL, thumbnail, per-view configs,
 * share data, timed sections, playback and watch-time counters, display flags and list spacing. It
 * can be built empty, from a NetworkVideoData, or from another BaseVideoData through setFrom.
 * Impression tracking fires once per instance: shouldTrack stays true until trackImpression stores
 * the position, marks the item tracked and calls trackVideoImpression. The VideoDataProvider
 * getters turn resId, url and itemIndex into strings.
 */
package com.zomato.ui.android.video.data

import com.zomato.ui.android.video.analytics.VideoDataProvider
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.data.video.VideoThumbnailData
import com.zomato.ui.lib.data.video.VideoTrackingData
import com.zomato.ui.lib.data.video.timeDependant.VideoTimeDependantSection
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

open class VideoSelectiveControlsType1Data : BaseVideoData,
    VideoViewStrokeData,
    VideoViewFullscreenData,
    SpacingConfigurationHolder,
    UniversalRvData,
    ImpressionTracker,
    Serializable,
    VideoDataProvider {

    constructor()

    constructor(networkVideoData: NetworkVideoData) : this() {
        // Runs after this(), so the field defaults below are already in place and setFrom's values
        // replace them rather than being reset.
        setFrom(networkVideoData)
    }

    constructor(baseVideoData: BaseVideoData) : this() {
        setFrom(baseVideoData)
    }

    override var thumbBackgroundColor: Int? = null
    override var spacingConfiguration: SpacingConfiguration? = null
    override var thumbnail: VideoThumbnailData? = null
    override var url: String? = null
    override var tracking: VideoTrackingData? = null
    override var snippetVideoConfig: VideoConfig? = null
    override var fullScreenVideoConfig: VideoConfig? = null
    override var shareData: ShareData? = null
    override var timeDependantSectionArr: ArrayList<VideoTimeDependantSection>? = null
    override var isPlaying: Boolean = false
    override var isPaused: Boolean = false
    override var totalSeekTime: Long = 0L
    override var startWatchTime: Long = 0L
    override var endWatchTime: Long = 0L
    override var totalWatchTime: Long = 0L
    override var totalBufferTime: Long = 0
    override var isAutoPlayTracked: Boolean = false
    /**
     * Defaults to 0.5625, which is 9/16.
     */
    override var aspectRatio: Float = 0.5625f
    override var makeCornersRounded: Boolean = true
    override var id: String? = null
    override var showStroke: Boolean = false
    override var isFullscreen: Boolean = false

    var isTracked: Boolean = false
    /**
     * Stays -1 until trackImpression stores a list position.
     */
    open var itemIndex = -1
    open var resId: Int = 0

    /**
     * False after the first trackImpression, because nothing here sets isTracked back to false.
     */
    override fun shouldTrack(): Boolean = !isTracked

    override fun trackImpression(position: Int) {
        // Position and flag are set before trackVideoImpression runs, so that call already sees
        // the item index.
        itemIndex = position
        isTracked = true
        trackVideoImpression()
    }

    override fun getVideoResID(): String = resId.toString()

    /**
     * A null url is reported as an empty string.
     */
    override fun getVideoUrl(): String = url.orEmpty()

    override fun getVideoItemIndex(): String = itemIndex.toString()

    override fun getVideoScreenType(): Int = 3
}
