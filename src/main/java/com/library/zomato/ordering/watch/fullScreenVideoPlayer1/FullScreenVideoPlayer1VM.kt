/*
 * A full-screen version of the base non-container video controls view model. It always reports
 * full screen, picks image scale types from the isLandscape flag, binds new data onto the existing
 * player view, and switches between play and pause according to the paused flag of the video data.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.android.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.toro.media.PlaybackInfo

open class FullScreenVideoPlayer1VM(listener: VideoItemListener): NonContainerVideoAllControlsType1VM(listener) {

    /**
     * When isLandscape is true, the image is stretched to fill the view. Otherwise it is
     * centre-cropped.
     */
    override fun getPortraitScaleType(): ImageView.ScaleType {
        return if (isLandscape) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.CENTER_CROP
    }

    override fun getLandscapeScaleType(): ImageView.ScaleType {
        return if (isLandscape) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_XY
    }

    override fun isFullscreen(): Boolean {
        return true
    }
    /**
     * Does nothing unless the playable view returns a PlayerView. Each bind starts from a new
     * PlaybackInfo.
     */
    fun bindData(newData: FullScreenVideoPlayer1Data){
        (playableView?.getPlayerView() as? PlayerView)?.let {
            bindPlayer(it, newData, PlaybackInfo())
        }
    }

    /**
     * The centre play button shows while the video is paused.
     */
    fun getExoPlayButtonVisibility(): Int {
        return if (videoData?.isPaused == true) View.VISIBLE else View.GONE
    }

    /**
     * Calls play when the video is paused. Otherwise, including when there is no video data, it
     * calls pause.
     */
    fun onPlayPauseClicked() {
        if (videoData?.isPaused == true) play() else pause()
    }

    /**
     * After the base pause, clears the isAutoPlayTracked flag on the video data.
     */
    override fun pausePlayback() {
        super.pausePlayback()
        videoData?.isAutoPlayTracked = false
    }
}
