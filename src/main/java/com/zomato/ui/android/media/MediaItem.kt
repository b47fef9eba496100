package com.zomato.ui.android.media

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class MediaItem(
    val caption: String? = null,
    val videoData: NetworkVideoData? = null,
    val photoDetails: ZPhotoDetails? = null
) {
    /**
     * Starts false and can change after construction, unlike the other fields.
     */
    var selected = false

    companion object
}
