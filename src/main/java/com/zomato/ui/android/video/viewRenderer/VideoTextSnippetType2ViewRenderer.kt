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
import com.zomato.ui.android.video.utils.VideoPlayable
import com.zomato.ui.android.video.utils.VideoPlayerHelper
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * Builds video text snippets sized to the renderer's view width; the optional interaction listener
 * is shared by every view and controller it creates.
 */
class VideoTextSnippetType2ViewRenderer(private var interaction: ZVideoTextSnippetType2.VideoSnippetInteraction? = null) :
    ViewWidthRenderer<VideoTextSnippetDataType2>(VideoTextSnippetDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createVideoViewHolder(parent)
    }

    /**
     * Every VideoPlayable call is delegated to the helper, which owns the player view and state
     * for this row.
     */
    class VideoTextSnippetViewHolder(
        private val snippetView: ZVideoTextSnippetType2,
        private val playerHelper: VideoPlayerHelper,
        itemView: View,
        binder: DataBinder
    ) : DataViewHolder<VideoTextSnippetDataType2>(itemView, binder), VideoPlayable {

        override fun getPlayerSelector(): PlaybackInfo = playerHelper.getPlayerSelector()
        override fun getVideoData(): BaseVideoData? = playerHelper.getVideoData()
        override fun getVisiblePosition(): Int = playerHelper.getVisiblePosition()
        override fun getPlayerView(): View = playerHelper.getPlayerView()
        override fun isPlaying(): Boolean = playerHelper.isPlaying()
        override fun startPlayback() = playerHelper.startPlayback()
        override fun pausePlayback() = playerHelper.pausePlayback()
        override fun releasePlayer() = playerHelper.releasePlayer()
        override fun resetPlayer() = playerHelper.resetPlayer()
        override fun stopPlayback() = playerHelper.stopPlayback()
        override fun isAutoPlayable(): Boolean = playerHelper.isAutoPlayable()
        override fun setContainer(container: Container?) = playerHelper.setContainer(container)
        override fun setPlayerSelector(playerSelector: PlaybackInfo?) {
            playerHelper.setPlayerSelector(playerSelector)
        }

        override fun setContainerAndSelector(container: Container, playerSelector: PlaybackInfo?) {
            playerHelper.setContainerAndSelector(container, playerSelector)
        }
    }

    fun createVideoViewHolder(parent: ViewGroup): DataViewHolder<VideoTextSnippetDataType2> {
        val snippetView = ZVideoTextSnippetType2(parent.context, interactionListener = interaction)
        snippetView.setItemLayoutParams(R.dimen.items_per_screen_video_type_2, viewWidth)
        // The interaction is cast to VideoItemListener, so a non-null listener that doesn't
        // implement it throws ClassCastException here; null passes through.
        val controller: ExpandableVideoViewModel = object : ExpandableVideoViewModel(interaction as VideoItemListener?) {

            // Each holder gets its own runnables, so posting or cancelling one controller's timers
            // never affects another row.
            private var hideRunnable = Runnable {
                onHideTimerExpired()
            }

            private var progressRunnable = Runnable {
                onControlsHidden()
            }
            // Never changes, so this controller always reports itself as interactive.
            private var interactive = true

            override fun getHideRunnable(): Runnable {
                return hideRunnable
            }

            override fun getProgressRunnable(): Runnable {
                return progressRunnable
            }

            override fun isInteractive(): Boolean {
                return interactive
            }

            // Play and pause only refresh the controls; the player itself is driven through
            // VideoPlayerHelper.
            override fun play() {
                refreshControls()
            }

            override fun pause() {
                refreshControls()
            }

            // Playback errors are ignored for this snippet type.
            override fun notifyPlaybackError(error: ExoPlaybackException?) {

            }

        }

        // The callback must be attached before the view model is handed to the snippet view, so
        // the controls, rewind and forward icons animate from the first bind.
        controller.setControlsCallback(
            ControlsAnimator.createControlsCallback(
                snippetView.binding.controlsViewGroup,
                snippetView.binding.rewindIcon,
                snippetView.binding.forwardIcon
            )
        )
        snippetView.setVideoViewModel(controller)

        val playerHelper = VideoPlayerHelper(
            snippetView.binding.layoutVideoBaseIncludeId.playerView,
            viewModel = controller
        )

        // The snippet view is both the item view and the data binder for the holder.
        val viewHolder = VideoTextSnippetViewHolder(snippetView, playerHelper, snippetView, snippetView)
        // The player asks the holder for its current adapter position when needed
        playerHelper.setPositionProvider { viewHolder.adapterPosition }
        return viewHolder
    }

}
