package com.zomato.ui.android.media

import android.os.Bundle

/**
 * Opens the photo viewer with the extras that the gallery gathers (restaurant, photo ids, position).
 */
interface MediaViewerCallback {
    /**
     * The bundle arrives with the extras already in it.
     */
    fun openMediaViewer(bundle: Bundle)
}
