package com.zomato.ui.android.video.baseViewModels

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.player.VideoPlayer
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.VideoPlaybackController

/**
 * All-controls video view model that plays on a PlayerView of its own (a full-screen player),
 * outside any toro Container: it builds, starts and releases its player itself, with no container.
 */
open class NonContainerVideoAllControlsType1VM(listener: VideoItemListener?) : VideoViewModel(listener), LifecycleObserver {

    /**
     * Binds the data to the given view at once, resuming from the playback info.
     */
    constructor(
        playerView: PlayerView,
        videoData: BaseVideoData,
        playbackInfo: PlaybackInfo,
        listener: VideoItemListener?
    ) : this(listener) {
        // Runs after the primary constructor and every property initializer, so backClickAction is
        // already set.
        bindPlayer(playerView, videoData, playbackInfo)
    }

    private var backClickAction: () -> Unit = {}

    /**
     * True while the user drags the seekbar.
     */
    val isSeeking: Boolean
        get() = getSeeking()

    /**
     * Takes the data and plays it on the view, from the given playback info.
     */
    fun bindPlayer(playerView: PlayerView, data: BaseVideoData, info: PlaybackInfo) {
        // Data and playback info are set first, because attachPlayerView reads both.
        updateVideoData(data)
        playbackInfo = info
        attachPlayerView(playerView)
    }

    /**
     * Plays the current data on the view: a new player is built when none exists or the video
     * changed, then started without a container.
     */
    fun attachPlayerView(playerView: PlayerView) {
        // Without data nothing is played, and toroPlayer is left as it was.
        val data = videoData ?: return
        // A new target is made for each view passed in.
        val target = VideoPlaybackController(playerView, this)
        toroPlayer = target
        // An existing player is kept while the video id is unchanged; only a missing player or a
        // new id builds one.
        if (playerHelper == null || currentVideoId != data.id) {
            playerHelper = VideoPlayer.Builder()
                .setTarget(target)
                .setUri(Uri.parse(data.url))
                .setConfig(data.snippetVideoConfig)
                .build()
            prepare()
            prepareRecovery()
        }
        // Set after the check, so the next call compares against this video.
        currentVideoId = data.id
        playerHelper?.start(null, playbackInfo, autoPlayEnabled)
        // Sound is off exactly when VideoUtils allows autoplay.
        setMuted(VideoUtils.isAutoPlayAllowed())
    }

    /**
     * What the back icon of the controls does; the screen sets it.
     */
    fun setOnBackClick(action: () -> Unit) {
        backClickAction = action
    }

    fun onBackClicked() {
        backClickAction()
    }

    /**
     * Where playback stands now, to resume from later.
     */
    fun getOrCreatePlaybackInfo(): PlaybackInfo {
        val info = getLatestPlaybackInfo()
        playbackInfo = info
        return info
    }

    /**
     * The screen went to the background: playback pauses and its position is kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The position is saved before pausing, so onResume can continue from it.
        getOrCreatePlaybackInfo()
        pausePlayback()
    }

    /**
     * The screen is back: playback goes on from where it paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        onDataUpdated()
    }

    /**
     * The screen is gone: the player is released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onPlaybackStopped() {
        // The position is kept before release, so the info outlives the player.
        getOrCreatePlaybackInfo()
        release()
    }
}
