/*
 * Contract for a playable view that also reacts to loading-state changes, exposing its video data
 * and accepting a PlaybackInfo.
 */
package com.zomato.ui.android.video.utils

import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.PlayableView
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

interface VideoPlayback: PlayableView , LoadingStateListener {

    val videoData: BaseVideoData?

    fun setPlaybackInfo(playbackInfo: PlaybackInfo?)

}
