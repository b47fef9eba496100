/*
 * Handles player callbacks by turning playback state changes into UI flags, buffering statistics
 * and a report of how long playback took to start. onPlayerStateChanged compares the stored
 * playbackState with the incoming value to time buffering spans into videoData.totalBufferTime. It
 * also schedules progressRunnable on the handler while buffering and resets playback at the end.
 * Errors go first through handleError, then split into network and other failures. Implementers
 * supply the handler, the runnable, the timing fields and the UI setters.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import android.os.Handler
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.exoplayer.Playable.ToroPlayerCallbackListener
import com.zomato.ui.android.video.utils.VideoPlaybackUtils

interface PlaybackListener : ToroPlayerCallbackListener {

    var playerTag: String?
    var bufferStartTime: Long?
    var playbackState: Int
    /**
     * Set the first time playback is wanted while buffering and never cleared here, so it marks
     * the start of the start-latency measure.
     */
    var playStartTime: Long?
    val handler: Handler?
    val progressRunnable: Runnable
    val progressIntervalMs: Long
    /**
     * A ready-and-playing transition reports start latency only while this is false.
     */
    val isBufferingTracked: Boolean
    val videoData: BaseVideoData?
    val analyticsCallback: ((BaseVideoData, Long, playerTag: String) -> Unit)?

    // Abstract UI behavior methods
    fun setLoading(isLoading: Boolean)
    fun setPlaybackStarted(isStarted: Boolean)
    fun setErrorShown(shown: Boolean)
    fun setPaused(isPaused: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun showNetworkError()
    fun reportError(message: ExoPlaybackException?)
    fun handleError(error: ExoPlaybackException?): Boolean

    fun resetPlayback()

    /**
     * If handleError returns true, the error is treated as consumed and nothing else happens.
     * Unknown-host errors show the network error, and every other error goes to reportError. Both
     * paths show the progress view.
     */
    override fun onPlayerError(error: ExoPlaybackException?) {
        if (handleError(error)) return

        if (VideoPlaybackUtils.isUnknownHostError(error)) {
            ZLogger.log("Into Network Error")
            showNetworkError()
            setProgressVisible(true)
        } else {
            setProgressVisible(true)
            reportError(error)
        }
    }

    override fun onPlayerReady() {
        setErrorShown(false)
        setProgressVisible(false)
    }

    // Player states: 2 = buffering, 3 = ready, 4 = ended
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackStateValue: Int) {
        // Entering buffering records a start time, and leaving it adds the elapsed span. For
        // example, buffering from t=1000 to t=1800 adds 800 ms to totalBufferTime. A 2 to 2
        // callback changes nothing.
        if (playbackState != 2 && playbackStateValue == 2) {
            bufferStartTime = System.currentTimeMillis()
        } else if (playbackState == 2 && playbackStateValue != 2) {
            videoData?.totalBufferTime = (videoData?.totalBufferTime ?: 0L) +
                    (System.currentTimeMillis() - (bufferStartTime ?: 0L))
        }

        // The runnable is removed before reposting so this path queues at most one pending copy.
        // Any other state cancels it.
        if (playbackStateValue == 2) {
            handler?.removeCallbacks(progressRunnable)
            handler?.postDelayed(progressRunnable, progressIntervalMs)
        } else {
            handler?.removeCallbacks(progressRunnable)
        }

        if (playbackStateValue == 4) {
            resetPlayback()
        }

        // Loading shows only while buffering with play wanted. Paused needs play not wanted and
        // the data itself marked paused.
        setLoading(playbackStateValue == 2 && playWhenReady)
        setPaused(!playWhenReady && videoData?.isPaused == true)

        if (playbackStateValue == 3 || playbackStateValue == 2) {
            setProgressVisible(false)
        }

        if (playWhenReady && playbackStateValue == 2 && playStartTime == null) {
            playStartTime = System.currentTimeMillis()
        }

        // For example, play wanted during buffering at t=5000 and ready at t=5600 reports
        // timeTaken 600 with a tag such as "1280_720". If playStartTime is null the result is 0,
        // and a null tag becomes "".
        if (!isBufferingTracked && playWhenReady && playbackStateValue == 3) {
            setPlaybackStarted(true)
            val currentTime = System.currentTimeMillis()
            val timeTaken = currentTime - (playStartTime ?: currentTime)
            videoData?.let { analyticsCallback?.invoke(it, timeTaken, playerTag ?: "") }
        }

        // This must stay last, because the buffering checks above compare against the previous
        // state.
        playbackState = playbackStateValue
    }

    /**
     * Idle state 0 resets the same way as the end of playback; other values are ignored.
     */
    override fun onPlayerIdle(state: Int) {
        if (state == 0) {
            resetPlayback()
        }
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unAppliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        // For example, a 1920x1080 video gives the tag "1920_1080".
        playerTag = "${width}_${height}"
    }

    /**
     * The remaining callbacks are intentional no-ops.
     */
    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {}

    override fun onMetadata(metadata: Metadata?) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

    override fun onCues(cues: List<Cue>?) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onSeekProcessed() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
}
