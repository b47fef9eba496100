/*
 * Provides the default play, pause, seek, stop and release flow around a VideoPlayer built lazily
 * for the current video. setup builds a new player only when none exists or the video id changed,
 * then starts it and sets mute from the network rule. play and pause update videoData.isPlaying,
 * the player, the view, progress updates and the caller's callback in a fixed order. release tears
 * everything down and nulls the player, so the next setup builds a fresh one.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import android.net.Uri
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.player.VideoPlayer
import com.zomato.ui.android.video.toro.PlayableView
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.VideoUtils.NetworkUtils
import kotlin.math.max
import kotlin.math.min

interface PlayerControl {
    var playerHelper: VideoPlayer?
    var currentVideoId: String?
    val videoData: BaseVideoData?
    val onPlay: (BaseVideoData?) -> Unit
    val onPause: (BaseVideoData?) -> Unit

    fun setMuted(muted: Boolean)

    fun prepare(): Unit?

    fun startProgressUpdates()

    fun stopProgressUpdates()

    fun removeCallbacks()

    fun trackPlayback()

    fun prepareRecovery()

    fun refreshView()

    fun onReleased()

    fun detachView()

    fun setup(
        toroPlayer: PlayableView,
        container: Container,
        playbackInfo: PlaybackInfo?,
        isBuffering: Boolean
    ) {
        // A missing player or a different id triggers a rebuild plus prepare and prepareRecovery.
        // The same id reuses the existing player with the new playback info.
        if (playerHelper == null || currentVideoId != videoData?.id) {
            playerHelper = VideoPlayer.Builder()
                .setTarget(toroPlayer)
                .setUri(Uri.parse(videoData?.url))
                .setConfig(videoData?.snippetVideoConfig)
                .build()
            prepare()
            prepareRecovery()
        }
        currentVideoId = videoData?.id
        playerHelper?.start(container, playbackInfo, isBuffering)
        // Playback is muted exactly when NetworkUtils allows auto-play.
        setMuted(NetworkUtils.isAutoPlayAllowed())
    }

    fun pause() {
        videoData?.isPlaying = false
        playerHelper?.onStop()
        refreshView()
        stopProgressUpdates()
        removeCallbacks()
        onPause.invoke(videoData)
    }

    fun play() {
        NetworkUtils.onVideoPlay()
        videoData?.isPlaying = true
        playerHelper?.onStart()
        refreshView()
        startProgressUpdates()
        trackPlayback()
        onPlay.invoke(videoData)
    }

    /**
     * For example, at 4000 ms a backward seek lands on 0 instead of -6000.
     */
    fun seekBackward() {
        val currentPosition = playerHelper?.playbackInfo?.resumePosition ?: 0L
        playerHelper?.seekTo(
            max(
                currentPosition - seekIntervalMs, 0L
            )
        )
        startProgressUpdates()
        trackPlayback()
    }

    /**
     * The target is clamped to the duration: from 55000 of 60000 ms it goes to 60000. A missing
     * duration makes the target 0.
     */
    fun seekForward() {
        val currentPosition = playerHelper?.playbackInfo?.resumePosition ?: 0L
        playerHelper?.seekTo(
            min(
                currentPosition + seekIntervalMs,
                playerHelper?.duration ?: 0L
            )
        )
        startProgressUpdates()
        trackPlayback()
    }

    /**
     * Nulling the player after release forces the next setup to build a new one.
     */
    fun release() {
        detachView()
        removeCallbacks()
        playerHelper?.release()
        playerHelper = null
        onReleased()
    }

    /**
     * Unlike pause, this leaves isPlaying, the view and progress updates untouched, but it still
     * fires onPause.
     */
    fun stop() {
        playerHelper?.onStop()
        removeCallbacks()
        onPause.invoke(videoData)
    }

    companion object {
        /**
         * Each seek moves by 10 seconds.
         */
        private val seekIntervalMs = 10_000L
    }
}
