/*
 * Declares what a video host exposes to PlayerSwitcher: its current VideoPlayer, target view,
 * container, video data and lifecycle hooks. PlayerSwitcher works on a host only through these
 * members. handlePlaybackError decides whether an ExoPlayer error is absorbed and, if the view is
 * still playable, builds a cached replacement player for initPlayerHelper. switchPlayerHelper
 * releases the old player and passes its latest PlaybackInfo to swapPlayerHelper.
 * switchPlayerHelperKeepingInfo installs a helper, attaches it with the given info, restores mute
 * state and resumes play when wanted.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.player.VideoPlayer
import com.zomato.ui.android.video.toro.PlayableView
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.toro.widget.PlayableChecker
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.android.video.utils.VideoUtils

interface PlaybackHost {
    var playerHelper: VideoPlayer?
    val playableView: PlayableView?
    val container: Container?
    val videoData: BaseVideoData?
    fun releasePlayer()
    fun swapPlayerHelper(
        helper: VideoPlayer,
        info: PlaybackInfo,
    )

    fun onHelperDetached()
    fun prepareRecovery()
    fun initPlayerHelper(helper: VideoPlayer?)
    fun setMuted(muted: Boolean)

    object PlayerSwitcher {
        fun handlePlaybackError(
            host: PlaybackHost,
            error: ExoPlaybackException,
        ): Boolean {
            // Returns false when there is no helper, the helper won't autoplay, or the error isn't
            // recoverable. Otherwise it returns true even if the view is not playable and nothing
            // is rebuilt.
            if (!isPlayerActive(host) || !PlaybackErrors.isRecoverable(error)) {
                return false
            }
            val targetView = host.playableView
            if (targetView != null && PlayableChecker.isPlayable(targetView)) {
                rebuildHelper(host, targetView)
            }
            return true
        }

        private fun isPlayerActive(host: PlaybackHost): Boolean {
            val helper = host.playerHelper ?: return false
            return helper.shouldAutoplay()
        }

        private fun rebuildHelper(
            host: PlaybackHost,
            target: PlayableView,
        ) {
            // A helper that was cleared meanwhile skips the rebuild; a null buildCached result
            // also changes nothing.
            if (host.playerHelper == null) return
            VideoPlayer.Builder()
                .setTarget(target)
                .setUri(Uri.parse(host.videoData?.url))
                .setConfig(host.videoData?.snippetVideoConfig)
                .buildCached()
                ?.let { host.initPlayerHelper(it) }
        }

        fun switchPlayerHelperKeepingInfo(
            host: PlaybackHost,
            helper: VideoPlayer,
            info: PlaybackInfo,
        ) {
            // The helper is stored before the container check, so it stays assigned even when no
            // container exists and nothing is attached.
            host.playerHelper = helper
            val container = host.container
            container ?: return
            val ph = host.playerHelper ?: return

            host.prepareRecovery()
            ph.attach(container, info, true)
            host.setMuted(VideoUtils.isMuted())

            if (host.playableView?.wantsToPlay() == true) {
                ZLogger.log("Recovered and starts playing")
                ph.play()
            }
        }

        fun switchPlayerHelper(
            host: PlaybackHost,
            helper: VideoPlayer,
        ) {
            host.releasePlayer()
            // Info is read after releasePlayer but before onHelperDetached; with no helper, a
            // fresh PlaybackInfo is used.
            val previousInfo = host.playerHelper?.getLatestPlaybackInfo()
            host.onHelperDetached()
            host.swapPlayerHelper(helper, previousInfo ?: PlaybackInfo())
        }
    }
}
