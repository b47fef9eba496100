/*
 * Serializable video item for the full-screen player that adds the tile it came from and a default
 * aspect ratio of 0.5625 to the base controls data.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import java.io.Serializable

class FullScreenVideoPlayer1Data : VideoAllControlsType1Data(), Serializable {
    var parentData: ImageTextSnippetDataType20? = null
    var originalAspectRatio: Float = 0.5625f
}
