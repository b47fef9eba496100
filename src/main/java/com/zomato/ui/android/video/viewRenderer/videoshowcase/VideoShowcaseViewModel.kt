/*
 * A showcase variant of the expandable video view model. It hides the seekbar, expand, mute,
 * loading and progress views, and records pause state and watch timestamps on the current video
 * data. Resuming through onDataUpdated stamps a start time, pausePlayback stamps an end time, and
 * getElapsedWatchTime measures from the start stamp to now. Every stamp is skipped while videoData
 * is null.
 */
package com.zomato.ui.android.video.viewRenderer.videoshowcase

import android.view.View
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.baseViewModels.controls.ControlsCallback
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener

class VideoShowcaseViewModel(
    controlsViewGroup: View,
    rewindIcon: View,
    forwardIcon: View,
    itemListener: VideoItemListener? = null) : ExpandableVideoViewModel(itemListener) {


    init {
        // The controls container and the rewind and forward icons are animated by the callback
        // built from these views.
        setViewCallback(ControlsAnimator.createControlsCallback(controlsViewGroup, rewindIcon, forwardIcon))
    }

    // Consumes every touch until a real listener is set
    init {
        setTouchListener(View.OnTouchListener { _, _ -> true })
    }

    override fun getSeekbarVisibilityForState(): Int {
        return View.GONE
    }

    override fun getExpandVisibility(): Int {
        return View.GONE
    }

    override fun pause() {
        videoData?.isPaused = true
        super.pause()
    }

    override fun pausePlayback() {
        videoData?.endWatchTime = System.currentTimeMillis()
        videoData?.isPaused = true
        super.pausePlayback()
    }

    override fun onDataUpdated() {
        videoData?.startWatchTime = System.currentTimeMillis()
        videoData?.isPaused = false
        super.onDataUpdated()
    }

    fun getElapsedWatchTime(): Long? {
        // The result runs from the last start stamp to now, whether or not playback is paused:
        // start 10_000 and now 25_000 gives 15_000 ms.
        videoData?.let { return System.currentTimeMillis() - it.startWatchTime }

        return null
    }

    override fun getMuteVisibility(): Int = View.GONE

    override fun setLoading(loading: Boolean) {
        // The argument is ignored, so the loading state is always set to false.
        super.setLoading(false)
    }

    override fun setProgressVisible(progressVisible: Boolean) {
        // Progress is always hidden, whatever the caller asks for.
        super.setProgressVisible(false)
    }

    override fun play() {
        videoData?.isPaused = false
        super.play()
    }
}
