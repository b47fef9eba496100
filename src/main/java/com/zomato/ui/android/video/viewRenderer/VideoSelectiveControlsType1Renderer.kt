/*
 * Builds RecyclerView view holders for VideoSelectiveControlsType1Data items and routes their
 * playback events to an optional VideoSelectiveControlsListener. Each holder gets an anonymous
 * ExpandableVideoViewModel whose controls animation is attached to the layout's container, mute
 * and close icons. Its progress, state, selection, autoplay and resolution lambdas forward to the
 * renderer's listener. A VideoPlaybackController built from the player view and that view model
 * receives the holder's VideoPlayback calls, and it reads the holder's adapter position through
 * positionProvider.
 */
package com.zomato.ui.android.video.viewRenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.VideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.android.video.utils.VideoPlaybackController
import com.zomato.ui.android.video.utils.VideoPlayback
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class VideoSelectiveControlsType1Renderer(
    var listener: VideoSelectiveControlsListener?,
    private val itemsPerScreen: Int = 1,
    var autoPlay: Boolean = false
) : BaseSimpleRenderer<VideoSelectiveControlsType1Data>(
    VideoSelectiveControlsType1Data::class.java
) {

    /**
     * Extends VideoItemListener, so the same object can also serve as the base view model's
     * listener.
     */
    interface VideoSelectiveControlsListener: VideoItemListener {
        fun onVideoClick(videoData: BaseVideoData?)
        fun onPlaybackPositionChanged(
            videoData: BaseVideoData?,
            currentPosition: Long,
            duration: Long,
            isPlaying: Boolean,
            hasError: Boolean
        )
        fun onResolutionSelected(videoData: BaseVideoData?, currentPosition: Long, resolution: String)
        fun onAutoPlayChanged(videoData: BaseVideoData?, isAutoPlay: Boolean, currentPosition: Long)
        fun onPlaybackStateChanged(videoData: BaseVideoData?, currentPosition: Long, duration: Long, isPlaying: Boolean, hasError: Boolean)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createSelectiveHolder(parent)
    }

    class VideoSelectiveControlsType1ViewHolder(
        private val view: View,
        private val binding: VideoSelectiveControlsType1Binding,
        private val viewModel: ExpandableVideoViewModel,
        private val playbackDelegate: VideoPlaybackController,
        itemView: View,
        dataBinding: ViewDataBinding,
        itemBindable: VideoViewModel
    ) : BindingViewHolder<VideoSelectiveControlsType1Data, VideoViewModel>(itemView, dataBinding, itemBindable), VideoPlayback by playbackDelegate

    fun createSelectiveHolder(parent: ViewGroup): BindingViewHolder<VideoSelectiveControlsType1Data, VideoViewModel> {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_video_selective_controls_type1, parent, false)
        itemView.setItemLayoutParams(R.dimen.items_per_screen_video_type_1, itemsPerScreen)

        val binding = VideoSelectiveControlsType1Binding.bind(itemView)
        // The safe cast gives null when listener is null. A non-null listener always passes it,
        // because its interface extends VideoItemListener.
        val controlsViewModel = createControls(binding, listener as? VideoItemListener)

        // Each forwarding lambda reads the renderer's listener property when it fires, so a
        // listener assigned or cleared later also reaches holders that already exist.
        controlsViewModel.onProgressUpdate = { videoData, position, duration, isPlaying, isBuffering ->
            listener?.onPlaybackPositionChanged(videoData, position, duration, isPlaying, isBuffering)
        }

        controlsViewModel.onPlaybackStateChanged = { videoData, currentSeek, duration, isPlaying, isBuffering ->
            listener?.onPlaybackStateChanged(videoData, currentSeek, duration, isPlaying, isBuffering)
        }

        controlsViewModel.onSelected = { videoData ->
            listener?.onVideoClick(videoData)
        }

        // The autoplay value sent to the listener comes from
        // VideoUtils.NetworkUtils.isAutoPlayAllowed() at callback time, not from the view model or
        // the renderer's autoPlay.
        controlsViewModel.onAutoPlayChanged = { videoData, currentSeek ->
            listener?.onAutoPlayChanged(videoData, VideoUtils.NetworkUtils.isAutoPlayAllowed(), currentSeek)
        }

        controlsViewModel.onResolutionSelected = { videoData, currentSeek, resolution ->
            listener?.onResolutionSelected(videoData, currentSeek, resolution)
        }

        binding.viewModel = controlsViewModel
        val videoView = binding.videoBase.playerView

        val playbackDelegate = VideoPlaybackController(videoView, controlsViewModel)

        val vh = VideoSelectiveControlsType1ViewHolder(itemView, binding, controlsViewModel, playbackDelegate, itemView, binding, controlsViewModel)
        // Set only after the holder exists, because the lambda refers to it. It returns
        // adapterPosition at call time, which can be RecyclerView.NO_POSITION (-1) when the holder
        // has no adapter position.
        playbackDelegate.positionProvider = { vh.adapterPosition }

        return vh
    }

    /**
     * Returns a view model whose play and pause overrides only toggle videoData.isPaused before
     * the base call. Unlike VideoAllControlsType1Renderer, the snippet autoplay config is never
     * changed here.
     */
    private fun createControls(binding: VideoSelectiveControlsType1Binding, listener: VideoItemListener?): ExpandableVideoViewModel {
        return object: ExpandableVideoViewModel(listener) {

            // autoplay flag taken from the renderer when the view model is created
            override val autoPlayEnabled = autoPlay

            override fun pause() {
                videoData?.isPaused = true
                super.pause()
            }

            override fun pausePlayback() {
                videoData?.isPaused = true
                super.pausePlayback()
            }

            /**
             * New data is marked unpaused before the base view model processes it.
             */
            override fun onDataUpdated() {
                videoData?.isPaused = false
                super.onDataUpdated()
            }

            override fun play() {
                videoData?.isPaused = false
                super.play()
            }

        }.apply {
            // Attaches the animator callback while the view model is built, before
            // createSelectiveHolder sets the forwarding lambdas and stores the view model on the
            // binding.
            setViewCallback(ControlsAnimator.createControlsCallback(binding.controlsContainer, binding.muteIcon, binding.closeIcon))
        }
    }
}
