/*
 * Declares a media-controls host that exposes a video listener and can restore from a Bundle and
 * reset.
 */
package com.zomato.ui.android.media

import android.os.Bundle
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener

interface MediaControlsHost {
    val videoListener: VideoItemListener
    fun restore(bundle: Bundle)
    fun reset()
}
