/*
 * Specializes the base video view model for an expandable player. It keeps its own seek flag,
 * seekbar state and time text, and its setters skip the base property-change notifications. It
 * shows the expand control whenever controls are shown and the config marks the video expandable,
 * and it keeps the seekbar controls group hidden.
 */
package com.zomato.ui.android.video.baseViewModels

import android.view.View
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.customViews.ZExoSeekbar

open class ExpandableVideoViewModel(private val controller: VideoItemListener?) : VideoViewModel(controller) {
    private var controlsLocked = false
    /**
     * Neither runnable is assigned in this class, so getProgressRunnable2 and getHideRunnable
     * return null instead of the base class's tasks.
     */
    private var hideControlsTask: Runnable? = null
    private var showControlsTask: Runnable? = null
    private var seekbarState: ZExoSeekbar.SeekbarData? = null
    private var seekbarMarkers: ZExoSeekbar.MarkerData? = null
    private var currentTimeText: String = "00:00"

    override fun getController(): VideoItemListener? {
        return controller
    }

    override fun getSeeking(): Boolean {
        return controlsLocked
    }

    override fun setSeekbarActive(value: Boolean) {
        controlsLocked = value
    }

    override fun getProgressRunnable2(): Runnable? {
        return hideControlsTask
    }

    override fun getHideRunnable(): Runnable? {
        return showControlsTask
    }

    override fun getSeekbarModel(): ZExoSeekbar.SeekbarData? {
        return seekbarState
    }

    override fun onSeekbarUpdate(data: ZExoSeekbar.SeekbarData?) {
        seekbarState = data
    }

    override fun getCurrentTimeText(): String {
        return currentTimeText
    }

    override fun setCurrentTimeText(updatedText: String) {
        currentTimeText = updatedText
    }
    
    override fun getSeekbarMarkers(): ZExoSeekbar.MarkerData? {
        return seekbarMarkers
    }

    /**
     * Unlike the base version, orientation is not checked: controls shown plus expandable == 1 is
     * enough for VISIBLE.
     */
    override fun getExpandVisibility(): Int {
        if (isControlsShown()) {
            if (getVideoConfig()?.expandable == 1) {
                return View.VISIBLE
            }
        }
        return View.GONE
    }

    override fun resetPlayback() {
        getController()?.isPlaybackReady()
    }

    /**
     * Always GONE, so the base getMuteButtonBackground and getMuteButtonSpacing always take their
     * non-null and non-zero branches here.
     */
    override fun getControlsVisibility2(): Int {
        return View.GONE
    }

    /**
     * These empty overrides replace the base behavior, which calls onSeekStart and
     * onControlsHidden respectively.
     */
    override fun trackPlayback() {}

    override fun removeCallbacks() {}

}
