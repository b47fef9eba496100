/*
 * Gson model for the page header, with share data, an image, two tracking lists and a play flag.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.uitracking.TrackingData
import java.io.Serializable

class TvShowDetailHeaderData : Serializable {
    @SerializedName("share_data")
    @Expose
    val headerShareData: ShareData? = null

    @SerializedName("image")
    @Expose
    val headerImageData: ImageData? = null

    /**
     * Gson reads this field from either "tracking_data" or "tracking". If both keys appear, the
     * value read last wins.
     */
    @SerializedName(value = "tracking_data", alternate = ["tracking"])
    @Expose
    var trackingDataList: List<TrackingData>? = null

    @SerializedName("clever_tap_tracking")
    @Expose
    var clevertapTrackingDataList: List<TrackingData>? = null

    /**
     * Gson calls the no-argument constructor, so this stays 1 when "show_play" is absent. An
     * explicit JSON null sets it to null.
     */
    @SerializedName("show_play")
    @Expose
    val showPlay: Int? = 1
}
