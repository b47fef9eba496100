/*
 * Builds the row for a type 2 video text snippet from a ZVideoTextSnippetType2 view, an
 * ExpandableVideoViewModel subclass that drives its controls, and a VideoPlaybackController bound
 * to the view's player. createViewHolder hands off to createVideoViewHolder, which sizes the view,
 * wires the control animations and gives one controller to both the view and the playback helper.
 * It then wraps them in VideoTextSnippetViewHolder. The holder answers the VideoPlayback interface
 * for the player container by forwarding to the helper. The helper reads the holder's adapter
 * position through a lambda that is set only after the holder exists.
 */
package com.zomato.ui.android.video.viewRenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.VideoPlayback
import com.zomato.ui.android.video.utils.VideoPlaybackController
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The optional interaction goes to each snippet view and, after a cast, to each view model, so
 * every holder this renderer creates shares it.
 */
class VideoTextSnippetType2ViewRenderer(private var interaction: ZVideoTextSnippetType2.VideoSnippetInteraction? = null) :
    ViewWidthRenderer<VideoTextSnippetDataType2>(VideoTextSnippetDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<VideoTextSnippetDataType2> {
        return createVideoViewHolder(parent)
    }

    /**
     * Every VideoPlayback call is delegated to the helper, which owns the player view and state
     * for this row.
     */
    class VideoTextSnippetViewHolder(
        private val snippetView: ZVideoTextSnippetType2,
        private val playerHelper: VideoPlaybackController,
        itemView: View,
        binder: DataBinder<VideoTextSnippetDataType2>
    ) : DataViewHolder<VideoTextSnippetDataType2>(itemView, binder), VideoPlayback {

        override fun getCurrentPlaybackInfo(): PlaybackInfo = playerHelper.getCurrentPlaybackInfo()
        override val videoData: BaseVideoData? get() = playerHelper.videoData
        override fun getPlayerOrder(): Int = playerHelper.getPlayerOrder()
        override fun getPlayerView(): View = playerHelper.getPlayerView()
        override fun isPlaying(): Boolean = playerHelper.isPlaying()
        override fun play() = playerHelper.play()
        override fun pause() = playerHelper.pause()
        override fun release() = playerHelper.release()
        override fun onShowLoading() = playerHelper.onShowLoading()
        override fun onHideLoading() = playerHelper.onHideLoading()
        override fun wantsToPlay(): Boolean = playerHelper.wantsToPlay()
        override fun attachToContainer(container: Container?) = playerHelper.attachToContainer(container)
        override fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {
            playerHelper.setPlaybackInfo(playbackInfo)
        }

        override fun prepare(container: Container, playbackInfo: PlaybackInfo?) {
            playerHelper.prepare(container, playbackInfo)
        }
    }

    fun createVideoViewHolder(parent: ViewGroup): DataViewHolder<VideoTextSnippetDataType2> {
        val snippetView = ZVideoTextSnippetType2(parent.context, interaction = interaction)
        // Sizes the view from the items_per_screen_video_type_2 dimension and the renderer's
        // viewWidth.
        snippetView.setItemLayoutParams(R.dimen.items_per_screen_video_type_2, viewWidth)
        // The cast requires interaction to be null or also a VideoItemListener; any other type
        // throws ClassCastException when a holder is created.
        val controller: ExpandableVideoViewModel = object : ExpandableVideoViewModel(interaction as VideoItemListener?) {

            // Both runnables are built once per controller, so each getter returns the same
            // instance on every call.
            private var hideRunnable = Runnable {
                onHideTimerExpired()
            }

            private var controlsProgressRunnable = Runnable {
                onControlsHidden()
            }
            private var interactive = true

            override fun getHideRunnable(): Runnable {
                return hideRunnable
            }

            override fun getProgressRunnable2(): Runnable {
                return controlsProgressRunnable
            }

            override fun getInteractive(): Boolean {
                return interactive
            }

            // In this view model, play and pause only refresh the controls; starting and stopping
            // the player goes through playerHelper.
            override fun play() {
                refreshControls()
            }

            override fun pause() {
                refreshControls()
            }

            override fun reportError(error: ExoPlaybackException?) {

            }

        }

        // The controls callback is built from this snippet's root layout, fullscreen button and
        // rewind button, so the controller animates only these views.
        controller.setViewCallback(
            ControlsAnimator.createControlsCallback(
                snippetView.binding.rootLayout,
                snippetView.binding.fullscreenButton,
                snippetView.binding.rewindButton
            )
        )
        snippetView.videoViewModel = controller

        // The helper gets the same controller that the snippet view holds, so the view and the
        // player share one control state.
        val playerHelper = VideoPlaybackController(
            snippetView.binding.videoBaseBinding.playerView,
            viewModel = controller
        )

        // The snippet view serves as both the item view and the data binder, so binding goes
        // straight into the view.
        val viewHolder = VideoTextSnippetViewHolder(snippetView, playerHelper, snippetView, snippetView)
        // The player asks the holder for its current adapter position when needed
        playerHelper.positionProvider = { viewHolder.adapterPosition }
        return viewHolder
    }

}
