/*
 * Holds one video's payload as Gson reads it: id, url, thumbnail, aspect ratio, share data,
 * separate player configs for full screen and snippet views, tracking names and a list of
 * time-dependent sections. setFrom assigns every field from another instance by reference, so
 * afterwards both objects share the same nested configs, tracking and section list.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.timeDependant.VideoTimeDependantSection
import java.io.Serializable

open class NetworkVideoData : Serializable {

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("thumb")
    var thumbnail: VideoThumbnailData? = null

    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("aspect_ratio")
    var aspectRatio: Float = DEFAULT_ASPECT_RATIO

    @Expose
    @SerializedName("share_data")
    var shareData: ShareData? = null

    @Expose
    @SerializedName("config")
    var fullScreenVideoConfig: VideoConfig? = VideoConfig()

    @Expose
    @SerializedName("snippet_config")
    var snippetVideoConfig: VideoConfig? = VideoConfig()

    @Expose
    @SerializedName("tracking")
    var tracking: VideoTrackingData? = VideoTrackingData()

    @Expose
    @SerializedName("time_dependent_data")
    var timeDependantSectionArr: ArrayList<VideoTimeDependantSection>? = null

    fun setFrom(data: NetworkVideoData) {
        id = data.id
        url = data.url
        thumbnail = data.thumbnail
        aspectRatio = data.aspectRatio
        shareData = data.shareData
        fullScreenVideoConfig = data.fullScreenVideoConfig
        snippetVideoConfig = data.snippetVideoConfig
        tracking = data.tracking
        timeDependantSectionArr = data.timeDependantSectionArr
    }

    companion object {
        /**
         * 0.5625 is 9 divided by 16, the height-to-width ratio of a 16:9 frame, kept when the
         * payload has no aspect_ratio key.
         */
        const val DEFAULT_ASPECT_RATIO = 0.5625f // 16 : 9
    }
}
