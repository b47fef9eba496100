/*
 * Builds RecyclerView view holders for VideoAllControlsType1Data items. Each holder gets a freshly
 * inflated layout, its own view model wired to the renderer's callbacks, and a
 * VideoPlaybackController tied to the included player view. The holder hands every VideoPlayback
 * call to that controller. The view model keeps the item's isPaused flag and its snippet autoplay
 * config in step with play and pause before deferring to the base VideoViewModel.
 */
package com.zomato.ui.android.video.viewRenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.VideoAllControlsBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.video.baseViewModels.VideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.utils.VideoPlaybackController
import com.zomato.ui.android.video.utils.VideoPlayback
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class VideoAllControlsType1Renderer(
    private var callbacks: VideoItemListener,
    private val itemsPerScreen: Int = 1) : BaseSimpleRenderer<VideoAllControlsType1Data>(
    VideoAllControlsType1Data::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createVideoHolder(parent)
    }

    /**
     * Keeps the view, binding, view model and controller as its own fields and also passes the
     * same view, binding and view model to BindingViewHolder. Kotlin delegation forwards its
     * VideoPlayback members to playbackDelegate.
     */
    class VideoAllControlsType1ViewHolder(
        private val view: View,
        private val binding: VideoAllControlsBinding,
        private val viewModel: VideoAllControlsType1ViewModel,
        private val playbackDelegate: VideoPlaybackController,
        itemView: View,
        dataBinding: ViewDataBinding,
        itemBindable: VideoViewModel
    ) : BindingViewHolder<VideoAllControlsType1Data, VideoViewModel>(itemView, dataBinding, itemBindable), VideoPlayback by playbackDelegate

    fun createVideoHolder(parent: ViewGroup): BindingViewHolder<VideoAllControlsType1Data, VideoViewModel> {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_video_all_controls_type1, parent, false)
        // Sizes the item from the items_per_screen_video_type_1 dimension and itemsPerScreen,
        // which defaults to 1.
        itemView.setItemLayoutParams(R.dimen.items_per_screen_video_type_1, itemsPerScreen)
        val binding = VideoAllControlsBinding.bindView(itemView)
        val viewModel = VideoAllControlsType1ViewModel(callbacks)
        binding.viewModel = viewModel
        val videoView = binding.includedBinding.playerView
        val playbackDelegate = VideoPlaybackController(videoView, viewModel)
        return VideoAllControlsType1ViewHolder(
                itemView,
                binding,
                viewModel,
                playbackDelegate,
                itemView, binding, viewModel)
    }

    /**
     * As an inner class it holds a reference to the renderer, and its own callbacks parameter
     * shadows the renderer's callbacks field.
     */
    inner class VideoAllControlsType1ViewModel(callbacks: VideoItemListener): VideoViewModel(callbacks) {

        override val autoPlayEnabled: Boolean
            get() = isPaused
        private var isPaused = false

        /**
         * Besides marking the data paused, this sets autoplay in the snippet config to 0, and play
         * sets it back to 1. pausePlayback only sets the flag and leaves the config alone.
         */
        override fun pause() {
            videoData?.snippetVideoConfig?.autoplay = 0
            videoData?.isPaused = true
            super.pause()
        }

        override fun pausePlayback() {
            videoData?.isPaused = true
            super.pausePlayback()
        }

        override fun onDataUpdated() {
            videoData?.isPaused = false
            super.onDataUpdated()
        }

        override fun play() {
            videoData?.isPaused = false
            videoData?.snippetVideoConfig?.autoplay = 1
            super.play()
        }

        /**
         * Releasing does not call the base releasePlayer here. It only runs pausePlayback, so the
         * data is marked paused and the autoplay config is left as it is.
         */
        override fun releasePlayer() {
            pausePlayback()
        }

        override fun resetPlayback() {
            super.resetPlayback()
            // Runs after the base reset, so the item ends paused with autoplay 0 in its config
            // before the start time and the error state are cleared.
            pause()
            playStartTime = 0
            setErrorShown(false)
        }
    }
}
