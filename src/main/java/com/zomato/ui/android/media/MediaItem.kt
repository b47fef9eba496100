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

    /** What the item is, as the gallery tells them apart: "media", "clickable_photo", "FAKE_REVIEW_BANNER". */
    var type: String? = null

    /** Set once the item has been shown, so that it is tracked once. */
    var isViewed = false

    companion object
}
