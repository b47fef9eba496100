/*
 * Wraps the base all-controls video view model for full-screen playback: it reports progress in
 * whole seconds to a listener and keeps the video data's paused flag in step with play and pause
 * calls. Each position update is cached as seconds and reported unless the user is seeking. When a
 * scrub ends, that cached value is passed to onVideoEnded.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.android.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.toro.media.PlaybackInfo

class FullScreenVideoSnippetVM(playerView: PlayerView,
                               videoData: VideoAllControlsType1Data,
                               playbackInfo: PlaybackInfo,
                               private var videoListener: FullScreenVideoListener?) :
    NonContainerVideoAllControlsType1VM(playerView, videoData, playbackInfo, videoListener) {

    private var lastPositionSeconds: Int? = null

    interface FullScreenVideoListener : VideoItemListener {
        fun onSecondsChanged(seconds: Int)
        fun onVideoEnded(seconds: Int)
    }

    override fun setCurrentPosition(currentPosition: Long?) {
        // Integer division truncates, so 12,345 ms becomes 12. A null position clears the cache to
        // null.
        lastPositionSeconds = currentPosition?.let { (it / 1000).toInt() }
        // While seeking, the cache still updates but the listener hears nothing, so only settled
        // positions are reported.
        if (!isSeeking) {
            lastPositionSeconds?.let {
                videoListener?.onSecondsChanged(it)
            }
        }
        super.setCurrentPosition(currentPosition)
    }

    override fun onScrubEnd() {
        super.onScrubEnd()
        // This runs after the parent handles the scrub end. If no position has arrived yet, no
        // callback is made.
        lastPositionSeconds?.let { videoListener?.onVideoEnded(it) }
    }

    override fun pause() {
        // The flag is set before delegating, so it is already true while the parent pauses.
        this.videoData?.isPaused = true
        super.pause()
    }

    override fun pausePlayback() {
        this.videoData?.isPaused = true
        super.pausePlayback()
    }

    override fun onDataUpdated() {
        this.videoData?.isPaused = false
        super.onDataUpdated()
    }

    override fun play() {
        this.videoData?.isPaused = false
        super.play()
    }
}
