/*
 * Extends ImageData with a bitmap string, read from the JSON key bitmap, and serves as a video's
 * thumbnail.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData

class VideoThumbnailData(
    @Expose
    @SerializedName("bitmap")
    var bitmap: String? = null
) : ImageData("") {

}
