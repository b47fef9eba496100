package com.zomato.ui.android.media

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * One entry of the restaurant's media carousel on the menu: what it is ("media", "clickable_photo",
 * "FAKE_REVIEW_BANNER") and its video or photo.
 */
class MediaItemData(
    val type: String,
    val videoData: NetworkVideoData?,
    val photoDetails: ZPhotoDetails?
)
