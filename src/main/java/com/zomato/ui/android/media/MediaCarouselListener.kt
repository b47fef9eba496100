package com.zomato.ui.android.media

import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener

/**
 * The host of a media carousel: opens the viewer on a photo tap, the gallery on its link, and
 * plays the carousel's videos through its video listener (null when it plays none).
 */
interface MediaCarouselListener : MediaViewerCallback {
    /**
     * Null when the host plays no videos, so a caller must check it before playing one.
     */
    val videoItemListener: VideoItemListener?
    fun onGalleryClicked()
}
