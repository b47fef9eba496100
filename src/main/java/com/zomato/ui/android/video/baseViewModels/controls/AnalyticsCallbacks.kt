/*
 * Supplies default analytics handling for one video, built from the implementer's video data,
 * player and optional callbacks. Auto-play is marked tracked at most once per data object. Play
 * and pause events pass the current position, the duration and a data-saving flag to the start or
 * stop callback. Errors go to a supplied error callback, or else to crash logging and an analytics
 * event.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import com.google.android.exoplayer2.ExoPlaybackException
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.player.VideoPlayer
import com.zomato.ui.android.video.utils.VideoUtils.NetworkUtils

interface AnalyticsCallbacks {
    val videoData: BaseVideoData?
    val playerHelper: VideoPlayer?
    val onPlayerError: ((BaseVideoData) -> Unit)?
    val onTrackingStop: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?
    val onTrackingStart: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?

    // Abstract playing-behavior methods (UI flags)
    fun setAutoPlayPending(pending: Boolean)
    fun markAutoPlayTracked(tracked: Boolean)

    /**
     * The data's isAutoPlayTracked flag guards this, so markAutoPlayTracked(true) is called only
     * on the first call for a given data object.
     */
    fun trackAutoPlay() {
        videoData?.let { data ->
            if (!data.isAutoPlayTracked) {
                videoData?.isAutoPlayTracked = true
                markAutoPlayTracked(true)
            }
        }
    }

    fun cancelAutoPlay() {
        // Cancelling clears the pending flag.
        setAutoPlayPending(false)
    }

    /**
     * This is the shared body of the play and pause trackers. A missing position or duration is
     * sent as 0, and isDataSaving is true whenever NetworkUtils disallows auto-play. With null
     * videoData no callback fires.
     */
    private fun trackEvent(isPause: Boolean, isUserAction: Boolean) {
        videoData?.let { data ->
            videoData?.url
            val currentTime = playerHelper?.playbackInfo?.resumePosition
            val duration = playerHelper?.duration
            val isDataSaving = !NetworkUtils.isAutoPlayAllowed()

            if (isPause) {
                onTrackingStop?.invoke(
                    data,
                    currentTime ?: 0L,
                    duration ?: 0L,
                    isUserAction,
                    isDataSaving
                )
            } else {
                onTrackingStart?.invoke(
                    data,
                    currentTime ?: 0L,
                    duration ?: 0L,
                    isUserAction,
                    isDataSaving
                )
            }
        }
    }

    /**
     * The argument is passed into trackEvent's isUserAction slot.
     */
    fun trackPlayEvent(isAutoPlay: Boolean) = trackEvent(false, isAutoPlay)

    fun trackPauseEvent(isAutoPlay: Boolean) = trackEvent(true, isAutoPlay)

    /**
     * A supplied onPlayerError takes over completely and skips crash logging. Otherwise the
     * exception is logged and a "VideoPlayerError" event is sent with the URL and error message.
     * With null videoData neither path reports anything.
     */
    fun trackError(error: ExoPlaybackException?) {
        if (onPlayerError != null) {
            videoData?.let { onPlayerError?.invoke(it) }
        } else {
            videoData?.let {
                // The truncated URL is computed but not used
                it.url?.let { url -> url.substring(0, if (url.length >= 100) 99 else url.length) }
                ZCrashLogger.logException(error)
                EventRequest.builder()
                    .setCategory("VideoPlayerError")
                    .setUrl(it.url)
                    .setAction(error?.message)
                    .setLabel("fullscreen")
                    .send()
            }
        }
    }
}
