/*
 * Declares a mutable fullscreen flag for serializable video data.
 */
package com.zomato.ui.android.video.data

import java.io.Serializable

interface VideoViewFullscreenData : Serializable {
    var isFullscreen: Boolean
}
