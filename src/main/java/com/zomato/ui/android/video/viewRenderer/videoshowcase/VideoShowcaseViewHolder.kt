package com.zomato.ui.android.video.viewRenderer.videoshowcase

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.video.utils.ToroPlayer
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImageOrHide

class VideoShowcaseViewHolder(
    private val view: View,
    private val videoSnippetBinding: VideoSelectiveControlsType1Binding,
    private val videoVM: VideoShowcaseViewModel,
    private val toroPlayerImplementation: ToroPlayer,
    val listener: VideoShowcaseRenderer.VideoShowcaseListener? = null
) : BindingViewHolder<ZVideoShowcaseSnippetData, ItemViewModel<ZVideoShowcaseSnippetData>>(view, videoSnippetBinding, null), ToroPlayer by toroPlayerImplementation {

    override fun setData(data: Any?) {
        bindData(data as ZVideoShowcaseSnippetData)
    }

    /**
     * RESUMED restarts playback and stamps the start of watch time; only STARTED pauses and stamps
     * the end. Lower states do nothing.
     */
    fun applyLifecycleState(activityLifeCycleState: Lifecycle.State) {
        when {
            activityLifeCycleState.isAtLeast(Lifecycle.State.RESUMED) -> videoVM.onDataUpdated()
            activityLifeCycleState.isAtLeast(Lifecycle.State.STARTED) -> videoVM.pausePlayback()
        }
    }

    private var snippetData: ZVideoShowcaseSnippetData? = null
    fun bindData(snippet: ZVideoShowcaseSnippetData) {
        snippetData = snippet

        view.findViewById<ZTextView>(R.id.title).bindZTextData(data = snippetData?.title)
        view.findViewById<ZTextView>(R.id.subtitle1).bindZTextData(data = snippetData?.subtitle1)
        view.findViewById<ZTextView>(R.id.subtitle2).bindZTextData(data = snippetData?.subtitle2)

        val button = view.findViewById<ZButton>(R.id.button)
        button.bind(snippetData?.button)

        // With no image the logo view is hidden outright instead of being left with stale content
        // from a recycled item.
        if (snippetData?.image != null)
            view.findViewById<ZImageView>(R.id.showcase_logo_image).loadTextImageOrHide(data = snippetData?.image)
        else
            view.findViewById<ZImageView>(R.id.showcase_logo_image).visibility = View.GONE

        snippetData?.media?.let {
            videoVM.updateVideoData(it)
        }

        // Kept per bind, so a recycled holder starts without a stale press time.
        var touchDownTime: Long? = null

        // A short press on the video counts as a click on the snippet
        videoVM.touchListener = View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    // A press under 200 ms counts as a click. With no recorded ACTION_DOWN the
                    // fallback makes the difference at least 200, so no click fires.
                    if ((System.currentTimeMillis() - (touchDownTime ?: -200)) < 200) {
                        listener?.onClickAction(snippetData?.clickAction, snippetData)
                        reportWatchTime()
                        touchDownTime = null
                    }
                }
            }
            // Returning true consumes every touch, so the player view never sees them.
            true
        }

        button.setOnClickListener {
            listener?.onClickAction(snippetData?.button?.clickAction, snippetData)
            reportWatchTime()
        }
    }

    /**
     * Video data is pushed again on attach because a holder can be reattached without a new bind.
     */
    override fun onAttached() {
        toroPlayerImplementation.onAttached()
        snippetData?.media?.let {
            videoVM.updateVideoData(it)
        }
    }

    override fun onDetached() {
        videoVM.release()
    }

    /**
     * Nothing is reported when the view model has no video data.
     */
    private fun reportWatchTime() {
        videoVM.getElapsedWatchTime()?.let { listener?.onWatchTimeReported(snippetData?.trackingDataList, watchTime = it) }
    }

    companion object
}
