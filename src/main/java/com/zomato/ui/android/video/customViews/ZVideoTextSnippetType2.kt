/*
 * Renders a video card with an optional restaurant card, a title, a description, an optional
 * button and a share icon, and relays playback and click events to a VideoSnippetInteraction.
 * setData stores the snippet, builds the video data, binds each section, fires a one-time viewed
 * event, and then wires the view model's callbacks. The seek listeners and the bound/released
 * callbacks share timing state: seek durations build up in videoData. On release, a watch time
 * that leaves out seek and buffer time is reported. Listeners read snippetData when they fire, so
 * they always see the most recently bound data.
 */
package com.zomato.ui.android.video.customViews

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.VideoSelectiveControlsBinding
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.android.video.toro.bandwidth.BitrateTracker
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * interaction and videoViewModel default to null and can be assigned later; every listener call is
 * null-safe, so events are dropped while no listener is set.
 */
class ZVideoTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: VideoSnippetInteraction? = null,
    var videoViewModel: ExpandableVideoViewModel? = null
): LinearLayout(context, attrs, defStyleAttr), DataBinder<VideoTextSnippetDataType2> {

    /**
     * Binds only the included video layout, not this root view, so the video controls are reached
     * through it while other children use findViewById.
     */
    val binding: VideoSelectiveControlsBinding

    /**
     * Holds the last bound snippet, which the bind helpers, click listeners and view model
     * callbacks read instead of a parameter.
     */
    private var snippetData: VideoTextSnippetDataType2? = null
    /**
     * Rebuilt on each setData; the seek-stop listener adds each seek duration to its
     * totalSeekTime.
     */
    private var videoData: BaseVideoData? = null
    /**
     * Wall-clock milliseconds captured at seek start and paired with seekEndTime at seek stop.
     */
    private var seekStartTime: Long = 0L
    private var seekEndTime: Long = 0L

    init {
        // Passing this as the root attaches the inflated layout directly to this LinearLayout.
        inflate(context, R.layout.layout_video_text_snippet_type_2, this)
        val videoLayout = findViewById<View>(R.id.layoutVideoIncludeId)
        binding = VideoSelectiveControlsBinding.bindView(videoLayout)
    }

    /**
     * A null argument does nothing, leaving the previous content and listeners in place.
     */
    override fun setData(data: VideoTextSnippetDataType2?) {
        data?.run {
            // Must be assigned before the bind helpers run, because they read this field.
            this@ZVideoTextSnippetType2.snippetData = data
            setupVideoView()
            bindRestaurantCard()
            bindTitleAndButton()
            bindShareButton()

            snippetData?.apply {
                // The flag lives on the data object, so rebinding the same instance reports
                // onVideoViewed only once.
                if(!isTracked) {
                    isTracked = true
                    interaction?.onVideoViewed(trackingDataList)
                }
            }

            videoViewModel?.apply {
                // Each setData reassigns these callbacks, replacing the handlers set by earlier
                // binds.
                onSelected = {
                    interaction?.onVideoProgress(snippetData?.trackingDataList)
                }
                onAutoPlayChanged = { _, _ ->
                    interaction?.onVideoPlayed(snippetData?.trackingDataList, snippetData?.cleverTapTrackingDataList, videoViewModel?.getSeekbarModel())

                }
                onResolutionSelected = { _, time, resolution ->
                    interaction?.onResolutionChanged(snippetData?.trackingDataList, time, resolution)
                }
                setSeekStartListener {
                    // Example: a seek that starts at 1000 ms and stops at 3500 ms adds 2500 ms to
                    // totalSeekTime.
                    seekStartTime = System.currentTimeMillis()
                }
                setSeekStopListener {
                    seekEndTime = System.currentTimeMillis()
                    videoData?.apply {
                        totalSeekTime += (seekEndTime - seekStartTime)
                    }
                }
                onDataBound = {
                    it?.apply {
                        startWatchTime = System.currentTimeMillis()
                    }
                }
                onDataReleased = {
                    it?.apply {
                        endWatchTime = System.currentTimeMillis()
                        // Buffer time is reported first, then watch time. Example: start 10000,
                        // end 70000, seek 5000, buffer 3000 gives a watch time of 70000 - (10000 +
                        // 5000 + 3000) = 52000 ms.
                        interaction?.onVideoBufferEnded(snippetData?.trackingDataList, totalBufferTime)
                        // Watch time excludes time spent seeking and buffering
                        interaction?.onVideoWatchEnded(snippetData?.trackingDataList, videoViewModel?.getSeekbarModel(), (endWatchTime - (startWatchTime + totalSeekTime + totalBufferTime)), BitrateTracker.getAverageBitrate(it.url))
                        // Called last, after both reports have read the timing values.
                        this.clearVideoSession()
                    }
                }
            }

        }
    }


    /**
     * The order matters: the video data is built first, its aspect ratio then sizes the container,
     * and only then is the data pushed into the view model and binding.
     */
    private fun setupVideoView() {
        videoData = buildVideoData()

        val videoContainer = binding.controlsContainer
        (videoContainer.layoutParams as? LayoutParams)?.run {
            val screenWidth = ViewUtils.getScreenWidth()
            // Height is the screen width divided by the aspect ratio. For example, a 1080 px width
            // with no ratio uses 0.5625, giving 1920 px.
            height = (screenWidth / (videoData?.aspectRatio ?: 0.5625f)).toInt()
            videoContainer.layoutParams = this
        }

        videoViewModel?.updateVideoData(videoData)
        binding.viewModel = videoViewModel as ExpandableVideoViewModel
        // Each remaining-time update is written into the videoSubtitle text view.
        videoViewModel?.setRemainingTimeCallback {
            findViewById<ZTextView>(R.id.videoSubtitle)?.text = it
        }

    }

    /**
     * Copies the snippet's video, then turns on autoplay and mute controls (only when a config
     * exists) and forces a non-fullscreen, non-rounded layout.
     */
    private fun buildVideoData(): VideoSelectiveControlsType1Data {
        return VideoSelectiveControlsType1Data().apply {
            setFrom(snippetData?.video)
            snippetVideoConfig?.apply {
                autoplay = 1
                showMute = 1
            }

            isFullscreen = false
            makeCornersRounded = false
        }
    }

    private fun bindRestaurantCard() {

        // With no restaurant, the card is hidden and the method returns before any click listener
        // or child view is bound.
        snippetData?.restaurant ?: run {
            findViewById<LinearLayout>(R.id.resCard).apply {
                visibility = View.GONE
            }

            return
        }

        findViewById<LinearLayout>(R.id.resCard).apply {
            visibility = View.VISIBLE
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

            setOnClickListener {
                // Both callbacks fire only when the click action is a DeeplinkActionData with a
                // non-null url; any other action makes the click do nothing.
                val deeplinkData = snippetData?.restaurant?.clickAction?.actionData as? DeeplinkActionData
                deeplinkData?.url?.let { url ->
                    interaction?.onUrlClicked(url)
                    interaction?.onRestaurantClicked(snippetData?.trackingDataList, snippetData?.cleverTapTrackingDataList)
                }
            }
        }

        findViewById<ZRoundedImageView>(R.id.resImage)?.run {
            loadTextImage(ZImageData.create(snippetData?.restaurant?.image))
        }

        findViewById<ZTag>(R.id.resRating)?.run {
            setZTagData(ZTagData.create(snippetData?.restaurant?.rating))
        }

        findViewById<ZTextView>(R.id.resTitle)?.run {
            bindZTextData(ZTextData.create(25, snippetData?.restaurant?.title, textColorAttr = android.R.attr.textColorPrimary))
        }

        findViewById<ZTextView>(R.id.resSubtitle)?.run {
            bindZTextData(ZTextData.create(13, snippetData?.restaurant?.subtitle1, textColorAttr = android.R.attr.textColorPrimary))
        }

    }

    private fun bindTitleAndButton() {
        findViewById<ZTextView>(R.id.title)?.run {
            bindZTextData(ZTextData.create(35, snippetData?.title, textColorAttr = android.R.attr.textColorPrimary))
            // Replaces the text that bindZTextData set with the markdown-formatted raw text,
            // keeping the earlier styling; a missing title formats an empty string.
            text = MarkdownFormatter.format(snippetData?.title?.text ?: "")
        }

        findViewById<ZTextView>(R.id.description)?.run {
            bindZTextData(ZTextData.create(13, snippetData?.description, textColorAttr = android.R.attr.textColorSecondary))
            // Same markdown override as the title, using the description's text.
            text = MarkdownFormatter.format(snippetData?.description?.text ?: "")
        }

        findViewById<ZButton>(R.id.button)?.run {

            // This return leaves bindTitleAndButton entirely; it is safe only because the button
            // is the last section bound.
            snippetData?.button ?: run {
                visibility = View.GONE
                return
            }

            visibility = View.VISIBLE
            bind(snippetData?.button)
            setOnClickListener {
                // The tracking event is sent before the click action is handed on.
                interaction?.onButtonTracked(snippetData?.trackingDataList, snippetData?.cleverTapTrackingDataList)
                interaction?.onButtonClicked(snippetData?.button?.clickAction)
            }
        }
    }

    private fun bindShareButton() {
        // The share icon appears only when the video has shareData.
        if (snippetData?.video?.shareData == null) {
            findViewById<ZIconFontTextView>(R.id.shareButton).apply {
                visibility = View.GONE
            }

            return
        }

        findViewById<ZIconFontTextView>(R.id.shareButton).apply {
            visibility = View.VISIBLE

            setOnClickListener {
                // Passes the whole snippet together with the current seekbar state.
                interaction?.onShareClicked(snippetData, videoViewModel?.getSeekbarModel())
            }
        }

    }

    /**
     * Host callbacks for this snippet, combining the video item listener and the snippet
     * interaction contracts with clicks, share, tracking and playback metrics.
     */
    interface VideoSnippetInteraction : VideoItemListener, SnippetInteraction {
        fun onUrlClicked(url: String?)
        fun onButtonClicked(actionItemData: ActionItemData?)
        fun onShareClicked(snippetData: VideoTextSnippetDataType2?, seekbarData: ZExoSeekbar.SeekbarData?)
        fun onVideoViewed(trackingDataList: List<TrackingData?>?)
        fun onButtonTracked(trackingDataList: List<TrackingData?>?, cleverTapTrackingDataList: List<TrackingData?>?)
        fun onVideoPlayed(trackingDataList: List<TrackingData?>?, cleverTapTrackingDataList: List<TrackingData?>?, seekbarData: ZExoSeekbar.SeekbarData?)
        fun onVideoWatchEnded(trackingDataList: List<TrackingData?>?, seekbarData: ZExoSeekbar.SeekbarData?, watchTime: Long, bitrate: Long)
        fun onVideoBufferEnded(trackingDataList: List<TrackingData?>?, bufferTime: Long)
        fun onResolutionChanged(trackingDataList: List<TrackingData?>?, time: Long, resolution: String)
        fun onVideoProgress(trackingDataList: List<TrackingData?>?)
        fun onRestaurantClicked(trackingDataList: List<TrackingData?>?, cleverTapTrackingDataList: List<TrackingData?>?)
    }
}
