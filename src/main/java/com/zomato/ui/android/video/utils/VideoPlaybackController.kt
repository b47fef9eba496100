/*
 * Adapts a PlayerView and a BaseVideoViewModel to the VideoPlayback contract so a Container can
 * drive playback: play, pause, release and prepare go to the view model. Visibility and ordering
 * come from the player view's visible area and a caller-supplied position. A PlaybackInfo given
 * through setPlaybackInfo wins over the one passed to the next prepare and is cleared by that
 * prepare, so it applies only once.
 */
package com.zomato.ui.android.video.utils

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.VisibilityUtils
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container

open class VideoPlaybackController(
        private val zPlayerView : PlayerView ,
        private val viewModel : BaseVideoViewModel
): VideoPlayback{
    /**
     * Supplies the item's adapter position; stays 0 until the owner replaces it, and
     * playingSelector checks it against the adapter's item count.
     */
    var positionProvider : (() -> Int) = {0}
    private var playbackInfo : PlaybackInfo? = null
    override val videoData: BaseVideoData?
        get() {
            return viewModel.videoData
        }

    override fun prepare(container: Container, newPlaybackInfo: PlaybackInfo?) {
        viewModel.attachPlayer(this,container,playbackInfo ?: newPlaybackInfo)
        playbackInfo = null
    }

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {
        this.playbackInfo = playbackInfo
    }

    override fun pause() {
        viewModel.pausePlayback()
    }

    override fun play() {
        viewModel.onDataUpdated()
    }

    override fun isPlaying(): Boolean {
        return viewModel.playerHelper?.isPlaying() ?: false
    }

    override fun release() = viewModel.release()

    override fun getPlayerView(): View = zPlayerView

    /**
     * Subclasses may override; at the default, a player 70% visible wants to play and one 60%
     * visible does not.
     */
    open fun getVisibilityThreshold() = 0.65f

    override fun wantsToPlay() = VisibilityUtils.playerVisibleArea(this,zPlayerView.parent) >= getVisibilityThreshold()

    override fun getPlayerOrder() = positionProvider()

    override fun getCurrentPlaybackInfo() = viewModel.getLatestPlaybackInfo()


    override fun attachToContainer(container: Container?) {

    }

    override fun onShowLoading() {
        viewModel.showThumbnail()
    }

    override fun onHideLoading() {

    }
}
