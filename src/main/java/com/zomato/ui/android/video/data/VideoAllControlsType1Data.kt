/*
 * Holds the data for one video item. It implements BaseVideoData together with fullscreen, stroke,
 * auto-hide, span, spacing and list-item interfaces, and gives every property a default so that
 * the no-argument constructor builds a usable instance. Two secondary constructors run that
 * constructor first and then fill the content fields through one of the setFrom methods.
 */
package com.zomato.ui.android.video.data

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.data.video.VideoThumbnailData
import com.zomato.ui.lib.data.video.VideoTrackingData
import com.zomato.ui.lib.data.video.timeDependant.VideoTimeDependantSection
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker2
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable
import java.util.ArrayList

open class VideoAllControlsType1Data() : BaseVideoData, VideoViewFullscreenData, VideoViewStrokeData,
    AutoHideControlsHolder, SpanMarker2, SpacingConfigurationHolder, UniversalRvData, Serializable {

    override var id: String? = null
    override var url: String? = null
    override var thumbnail: VideoThumbnailData? = null
    /**
     * Default of 0.5625, which is 9 divided by 16, used until setFrom supplies a ratio.
     */
    override var aspectRatio: Float = 0.5625f
    override var makeCornersRounded: Boolean = false
    override var showStroke: Boolean = false
    override var timeDependantSectionArr: ArrayList<VideoTimeDependantSection>? = null
    override var shareData: ShareData? = null
    override var fullScreenVideoConfig: VideoConfig? = null
    override var snippetVideoConfig: VideoConfig? = null
    override var tracking: VideoTrackingData? = null
    override var isAutoPlayTracked: Boolean = false
    override var totalBufferTime: Long = 0
    override var totalWatchTime: Long = 0
    override var startWatchTime: Long = 0
    override var endWatchTime: Long = 0
    override var totalSeekTime: Long = 0
    override var spacingConfiguration: SpacingConfiguration? = null
    /**
     * Defaults to true, while every other flag in this class starts false.
     */
    override var autoHideControls: Boolean = true
    override var isFullscreen: Boolean = false
    override var isPlaying: Boolean = false
    override var isPaused: Boolean = false
    /**
     * Stays null unless it is copied from another BaseVideoData.
     */
    override var thumbBackgroundColor: Int? = null

    /**
     * Delegating to this() sets every default before setFrom overwrites the content fields, so any
     * field the network overload skips keeps its default.
     */
    constructor(networkVideoData: NetworkVideoData) : this() {
        setFrom(networkVideoData)
    }

    /**
     * The same as the network constructor, except that thumbBackgroundColor is copied as well.
     */
    constructor(baseVideoData: BaseVideoData) : this() {
        setFrom(baseVideoData)
    }
}
