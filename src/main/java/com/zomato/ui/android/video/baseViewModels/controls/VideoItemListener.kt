/*
 * Callback contract for reporting that a video is ready with its playback info, and for asking
 * whether playback is ready.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo

interface VideoItemListener {
    fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo)

    fun isPlaybackReady(): Boolean
}
