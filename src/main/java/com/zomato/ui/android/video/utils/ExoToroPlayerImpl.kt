package com.zomato.ui.android.video.utils

import android.view.View
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.PlayableView
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container

/**
 * The player part of a video row: the row's player view, played through the row's video view
 * model. The row hands in its adapter position as the player order, which the container uses to
 * pick the row that plays.
 */
class ExoToroPlayerImpl(
    private val playerView: View,
    private val viewModel: BaseVideoViewModel
) : ExoToroPlayer, PlayableView {

    private var positionProvider: (() -> Int)? = null
    private var playing = false

    fun setPositionProvider(provider: () -> Int) {
        positionProvider = provider
    }

    override fun getPlaybackInfo(): PlaybackInfo? = viewModel.playbackInfo

    override fun getVideoData(): BaseVideoData? = viewModel.videoData

    override fun getPlaybackState(): Int = viewModel.playbackState

    override fun getPlayableView(): View? = playerView

    override fun isAutoPlayEnabled(): Boolean = viewModel.videoData != null

    override fun prepare() {
        viewModel.prepare()
    }

    override fun release() {
        playing = false
        viewModel.release()
    }

    override fun play() {
        playing = true
        viewModel.play()
    }

    override fun pause() {
        playing = false
        viewModel.pause()
    }

    override fun reset() {
        playing = false
        viewModel.resetPlayback()
    }

    override fun isLooping(): Boolean = false

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {
        viewModel.playbackInfo = playbackInfo
    }

    override fun setContainer(container: Container?) {
        viewModel.container = container
    }

    override fun bindPlayer(container: Container, playbackInfo: PlaybackInfo?) {
        viewModel.attachPlayer(this, container, playbackInfo)
    }

    // PlayableView, as the container sees the row

    override fun getPlayerView(): View = playerView

    override fun getCurrentPlaybackInfo(): PlaybackInfo = viewModel.getLatestPlaybackInfo()

    override fun prepare(container: Container, playbackInfo: PlaybackInfo?) {
        bindPlayer(container, playbackInfo)
    }

    override fun isPlaying(): Boolean = playing

    override fun getPlayerOrder(): Int = positionProvider?.invoke() ?: -1

    override fun attachToContainer(container: Container) {
        setContainer(container)
    }
}
