/*
 * Defines the contract a video player screen implements so that shared control logic can drive it.
 * ControlsDelegate holds that logic as stateless functions that take the implementing controls and
 * call back into its getters, setters and hooks. Taps feed the gesture detector, which plays,
 * pauses, shows controls or triggers fast-seek hooks. Scrubbing runs through onSeekStarted and
 * onSeekFinished. Progress and auto-hide both post runnables on the implementer's Handler, and
 * both are cancelled with removeCallbacks on the same runnable getters, so those getters must
 * return stable instances.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.google.android.exoplayer2.util.Util
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.customViews.ZExoSeekbar
import com.zomato.ui.android.video.customViews.ZExoSeekbar.SeekbarData
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.player.VideoPlayer
import com.zomato.ui.android.video.toro.PlayableView
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.VideoUtils
import java.util.Formatter

interface PlaybackControls : ZExoSeekbar.ScrubListener {
    companion object

    fun restartPlayback(videoData: BaseVideoData, playbackInfo: PlaybackInfo)
    val playerHelper: VideoPlayer?
    val playableView: PlayableView?
    fun releasePlayer()
    fun seekTo(position: Long)
    fun setCurrentPosition(currentPosition: Long?)
    fun updateSeekbarRange(
        currentPosition: Long?,
        duration: Long?,
    )

    /**
     * True while the user is scrubbing; updateSeekbar then leaves the current position alone, and
     * scheduleHide posts nothing.
     */
    fun getSeeking(): Boolean
    /**
     * This Handler is shared by the progress and hide runnables; when it is null, scheduling and
     * cancelling are both skipped without error.
     */
    fun getHandler2(): Handler?
    fun getProgressRunnable2(): Runnable?
    fun getHideRunnable(): Runnable?
    fun getControlsCallback(): ControlsCallback?
    fun getFullscreenAction(): () -> Unit
    fun getRemainingTimeCallback(): (String) -> Unit
    fun getRemainingTime(): Long
    fun getSeekbarModel(): SeekbarData?
    fun getInteractive(): Boolean
    fun setControlsVisible(controlsVisible: Boolean)
    fun isControlsVisible(): Boolean
    fun pause()
    fun showPlayIcon()
    fun hideRewindOverlay()
    fun hideForwardOverlay()
    fun showForwardOverlay()
    fun isLocked(): Boolean
    fun hideOverlays()
    fun startProgressUpdates2()
    fun stopProgressUpdates2()
    fun resetProgress()
    fun onControlsHidden()
    fun updateProgress()
    fun hideControls()
    fun showControls()
    fun resetHideTimer()
    fun onSeekbarUpdate(seekbarData: SeekbarData?)
    fun setCurrentTimeText(time: String)
    fun setDurationMs(durationMs: Long?)
    fun setDurationText(time: String)
    fun play()
    fun getOnPlaybackInfoChanged(): ((BaseVideoData, Long) -> Unit)?
    fun setSeekbarActive(setActive: Boolean)

    /**
     * The seek hooks are optional; each call site invokes one only when both the hook and the
     * seekbar model are non-null.
     */
    fun getOnSeekStart(): ((SeekbarData) -> Unit)?
    fun getOnSeekStop(): ((SeekbarData) -> Unit)?
    fun getOnFastForward(): ((SeekbarData) -> Unit)?
    fun getOnFastRewind(): ((SeekbarData) -> Unit)?

    val videoData: BaseVideoData?

    object ControlsDelegate {

        /**
         * Builds a [GestureDetectorCompat] for the player view. Splits taps into:
         *   - Single tap → play/pause while controls are visible, otherwise show controls
         *   - Double tap on the left part of the screen → rewind overlay
         *   - Double tap on the right part of the screen → forward overlay
         */
        fun createGestureDetector(controls: PlaybackControls): GestureDetectorCompat {
            // Takes its context from the player view, so the detector is built against whatever
            // view playableView currently holds.
            val context = controls.playableView?.getPlayerView()?.context

            return GestureDetectorCompat(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent?): Boolean {
                        // A locked player consumes the gesture without acting on it.
                        if (controls.isLocked()) return true
                        e?.let {
                            // The screen splits into three zones. On a 1000 px wide screen, x
                            // below 400 (1000 / 2.5) rewinds, x above about 598.8 (1000 / 1.67)
                            // fast-forwards, and the band in between is handled like a single tap.
                            if (it.x < ViewUtils.getScreenWidth().div(2.5f)) {
                                controls.hideControls()
                                controls.hideOverlays()
                                controls.getSeekbarModel()?.let { controls.getOnFastRewind()?.invoke(it) }
                                controls.hideRewindOverlay()
                            } else if (it.x > ViewUtils.getScreenWidth().div(1.67f)) {
                                controls.hideControls()
                                controls.showForwardOverlay()
                                controls.getSeekbarModel()?.let { controls.getOnFastForward()?.invoke(it) }
                                controls.hideForwardOverlay()
                            } else {
                                // Calls this listener's own single-tap handler, so a double tap in
                                // the middle zone toggles playback or reveals the controls instead
                                // of seeking.
                                onSingleTapConfirmed(it)
                            }
                        }
                        return true
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                        if (controls.isLocked()) return true
                        // When the controls are visible, a tap toggles play or pause based on the
                        // player's current state; a null player counts as not playing, so the call
                        // goes to play.
                        if (controls.isControlsVisible()) {
                            if (controls.playerHelper?.isPlaying() == true) {
                                controls.pause()
                            } else {
                                controls.play()
                            }
                        } else {
                            controls.hideControls()
                            controls.showControls()
                        }
                        return true
                    }
                },
            )
        }

        // ─── Playback control ────────────────────────────────

        fun play(controls: PlaybackControls) = setPlaying(controls, true)

        fun pause(controls: PlaybackControls) = setPlaying(controls, false)

        fun toggleMute(controls: PlaybackControls) {
            // Mute state is read from and written to VideoUtils rather than to the controls, and
            // is flipped here.
            val newMuteState = !VideoUtils.isMuted()
            VideoUtils.setMuted(newMuteState)
            controls.showControls()
            val data = controls.videoData
            if (data != null) {
                // Reports the new state with the latest resume position, which falls back to 0
                // when there is no player; nothing is reported without video data.
                controls.getOnPlaybackInfoChanged()?.invoke(
                    data,
                    controls.playerHelper?.getLatestPlaybackInfo()?.getResumePosition() ?: 0L,
                )
            }
        }

        fun reloadPlayback(controls: PlaybackControls) {
            // Pauses a playing player, then passes the latest playback info to restartPlayback;
            // the controls are shown even when the data or player is missing and nothing restarts.
            if (controls.playerHelper?.isPlaying() == true) controls.pause()
            controls.videoData?.let { data ->
                controls.playerHelper?.let { helper ->
                    controls.restartPlayback(data, helper.getLatestPlaybackInfo())
                }
            }
            controls.showControls()
        }

        fun onFullscreenClick(controls: PlaybackControls) {
            controls.getFullscreenAction().invoke()
        }

        // ─── Seekbar lifecycle ───────────────────────────────

        fun onSeekStarted(controls: PlaybackControls) {
            // The seek-start hook receives the model as it was before scrubbing; the seekbar is
            // then marked active and the controls are hidden while the user drags.
            controls.getSeekbarModel()?.let { controls.getOnSeekStart()?.invoke(it) }
            controls.setSeekbarActive(true)
            controls.hideControls()
            controls.updateProgress()
        }

        fun seekToPosition(
            controls: PlaybackControls,
            positionMs: Long,
        ) {
            controls.setCurrentPosition(positionMs)
        }

        fun seekPlayerTo(
            controls: PlaybackControls,
            positionMs: Long,
        ) {
            controls.playerHelper?.seekTo(positionMs)
        }

        fun onSeekFinished(controls: PlaybackControls) {
            // Marks the seekbar inactive, then brings the controls back only if the player is
            // still playing; the seek-stop hook receives the model as it is after scrubbing.
            controls.setSeekbarActive(false)
            controls.onControlsHidden()
            if (controls.playerHelper?.isPlaying() == true) controls.showControls()
            controls.getSeekbarModel()?.let { controls.getOnSeekStop()?.invoke(it) }
        }

        // ─── Progress ────────────────────────────────────────

        fun updateSeekbar(controls: PlaybackControls) {
            controls.playerHelper?.getLatestPlaybackInfo()?.let { info ->
                val current = info.getResumePosition()
                // Buffered falls back to the resume position, and total to 0, when the player
                // becomes null between calls, so SeekbarData always gets three values.
                val buffered = controls.playerHelper?.getBufferedPosition() ?: info.getResumePosition()
                val total = controls.playerHelper?.getDuration() ?: 0L
                controls.onSeekbarUpdate(SeekbarData(current, buffered, total))
            }

            // During a scrub the drag owns the position, so the stored model is not written over
            // it; the duration and range are still refreshed.
            if (!controls.getSeeking()) {
                controls.setCurrentPosition(controls.getSeekbarModel()?.position)
            }
            controls.setDurationMs(controls.playerHelper?.getDuration())
            controls.updateSeekbarRange(
                controls.getSeekbarModel()?.position,
                controls.playerHelper?.getDuration(),
            )
        }

        // ─── Time texts ──────────────────────────────────────
        fun updateCurrentTime(
            controls: PlaybackControls,
            position: Long?,
        ) {
            if (isValidPosition(controls, position)) {
                // ExoPlayer's Util.getStringForTime formats milliseconds as minutes and seconds,
                // adding hours when needed; for example, 83000 ms becomes 01:23.
                val timeStr = "${Util.getStringForTime(StringBuilder(), Formatter(), position!!)}"
                controls.setCurrentTimeText(timeStr)
            } else {
                // A null or negative position shows 00:00 instead of a formatted time.
                controls.setCurrentTimeText("00:00")
            }
        }

        fun updateDurationText(
            controls: PlaybackControls,
            durationMs: Long?,
        ) {
            if (isValidPosition(controls, durationMs)) {
                val durationStr = "${Util.getStringForTime(StringBuilder(), Formatter(), durationMs!!)}"
                controls.setDurationText(durationStr)
            } else {
                // An unknown duration (null or negative) shows --:--, which differs from the 00:00
                // used for an invalid current position.
                controls.setDurationText("--:--")
            }
        }

        fun updateRemainingTime(
            controls: PlaybackControls,
            position: Long?,
            durationMs: Long?,
        ) {
            // Nothing is reported when either value is null or negative.
            if (isValidPosition(controls, position) && isValidDuration(controls, durationMs)) {
                controls.seekTo(durationMs!! - position!!)

                if (controls.getRemainingTime() < 0L) {
                    controls.seekTo(0L)
                }

                controls.getRemainingTimeCallback().invoke(
                    "${
                        Util.getStringForTime(
                            StringBuilder(),
                            Formatter(),
                            controls.getRemainingTime(),
                        )
                    }",
                )
            }
        }

        fun restartProgress(controls: PlaybackControls) {
            controls.resetProgress()
            scheduleProgress(controls)
        }

        // Runs one update now and posts the progress runnable once, one second later; nothing here
        // reposts it, so any repetition depends on that runnable.
        private fun scheduleProgress(controls: PlaybackControls) {
            controls.updateProgress()
            controls.getHandler2()?.postDelayed(
                controls.getProgressRunnable2(),
                1000L,
            )
        }

        fun cancelProgress(controls: PlaybackControls) {
            // Removes pending runs only when getProgressRunnable2 returns the same instance that
            // was posted.
            controls.getHandler2()?.removeCallbacks(controls.getProgressRunnable2())
        }

        // ─── Controls fade + auto-hide ──────────────────────

        fun fadeInControls(controls: PlaybackControls) {
            // Non-interactive players never fade or change the visibility flag; the same guard
            // also disables scheduleHide and cancelHide.
            if (!controls.getInteractive()) return

            // The flag flips before the fade starts, so isControlsVisible reports the target state
            // while the animation runs.
            controls.setControlsVisible(true)
            controls.resetHideTimer()
            controls.getControlsCallback()?.fadeTo(1f)
        }

        fun fadeOutControls(controls: PlaybackControls) {
            if (!controls.getInteractive()) return

            controls.setControlsVisible(false)
            controls.resetHideTimer()
            controls.getControlsCallback()?.fadeTo(0f)
        }

        fun scheduleHide(controls: PlaybackControls) {
            if (!controls.getInteractive()) return

            if (controls.getSeeking()) return
            controls.resetHideTimer()
            // The hide runs 2500 ms later and is posted only while playing, so paused video keeps
            // its controls on screen.
            if (controls.playerHelper?.isPlaying() == true) {
                controls.getHandler2()?.postDelayed(controls.getHideRunnable(), 2500L)
            }
        }

        fun cancelHide(controls: PlaybackControls) {
            if (!controls.getInteractive()) return
            controls.getHandler2()?.removeCallbacks(controls.getHideRunnable())
        }

        // ─── Private helpers ─────────────────────────────────

        private fun setPlaying(
            controls: PlaybackControls,
            playWhenReady: Boolean,
        ) {
            // Stores the paused flag on the video data before touching the player, so the data
            // reflects the request even when playerHelper is null.
            controls.videoData?.isPaused = !playWhenReady
            if (playWhenReady) {
                controls.playerHelper?.play()
                controls.showPlayIcon()
                controls.startProgressUpdates2()
            } else {
                controls.playerHelper?.pause()
                controls.stopProgressUpdates2()
            }
        }

        // ─── Progress helpers ────────────────────────────────

        private fun isValidPosition(
            controls: PlaybackControls,
            position: Long?,
        ) = position != null && position >= 0

        private fun isValidDuration(
            controls: PlaybackControls,
            duration: Long?,
        ) = duration != null && duration >= 0
    }
}
