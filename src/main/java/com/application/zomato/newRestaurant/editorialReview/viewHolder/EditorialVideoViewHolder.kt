/*
 * Builds a RecyclerView holder that plays an editorial review video. The holder implements
 * ExoToroPlayer by forwarding every call to an ExoToroPlayerImpl built around the layout's player
 * view and the view model. The factory creates an EditorialVideoPlaybackController and points each
 * of its callback slots at the optional VideoInteraction. It then attaches a controls animation
 * callback built from the controls container and the rewind and forward icons. Last, it gives the
 * player a provider for the holder's adapter position. The controller updates the video data's
 * paused flag before each pause, play or data update reaches the base view model.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.VideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.ExoToroPlayer
import com.zomato.ui.android.video.utils.ExoToroPlayerImpl
import com.zomato.commons.network.util.NetworkUtils

open class EditorialVideoViewHolder : BindingViewHolder<EditorialReviewVideo, VideoViewModel> , ExoToroPlayer {

    /**
     * This is the single player owned by the holder. All the ExoToroPlayer methods below delegate
     * to it, so playback state lives there and not in the holder.
     */
    val exoToroPlayer : ExoToroPlayerImpl

    constructor(
        binding: VideoSelectiveControlsType1Binding,
        viewModel: VideoViewModel,
        exoToroPlayerImpl: ExoToroPlayerImpl = ExoToroPlayerImpl(binding.videoBase.playerView,viewModel as BaseVideoViewModel)
    ) : super(binding, viewModel) {
        this.exoToroPlayer = exoToroPlayerImpl
    }

    override fun getPlaybackInfo(): PlaybackInfo?  = exoToroPlayer.getPlaybackInfo()

    override fun getVideoData(): BaseVideoData? = exoToroPlayer.getVideoData()

    override fun getPlaybackState(): Int = exoToroPlayer.getPlaybackState()

    override fun getPlayableView(): View? = exoToroPlayer.getPlayableView()

    override fun isAutoPlayEnabled(): Boolean = exoToroPlayer.isAutoPlayEnabled()

    override fun prepare() { exoToroPlayer.prepare() }

    override fun release() { exoToroPlayer.release() }

    override fun play() { exoToroPlayer.play() }

    override fun pause() { exoToroPlayer.pause() }

    override fun reset() { exoToroPlayer.reset() }

    override fun isLooping(): Boolean = exoToroPlayer.isLooping()

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo?) { exoToroPlayer.setPlaybackInfo(playbackInfo) }

    override fun setContainer(container: Container?) { exoToroPlayer.setContainer(container) }

    override fun bindPlayer(container: Container, playbackInfo: PlaybackInfo?) { exoToroPlayer.bindPlayer(container, playbackInfo) }

    companion object EditorialVideoViewHolderFactory {

        fun create(parent: ViewGroup, interaction: VideoInteraction?): EditorialVideoViewHolder {
            val binding = VideoSelectiveControlsType1Binding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
            // The interaction may be null. Every callback below reaches it through a safe call, so
            // with no interaction the events are dropped.
            val mViewModel = EditorialVideoPlaybackController(interaction)

            // Each lambda maps one view model event to one interaction method and passes its
            // arguments through in order; here, progress updates go to onVideoStateChanged.
            mViewModel.onProgressUpdate = { videoData, logTimeStamp, progress, autoPlay, isPaused ->  interaction?.onVideoStateChanged(videoData, logTimeStamp, progress, autoPlay, isPaused)  }

            mViewModel.onPlaybackStateChanged = { videoData, logTimeStamp, progress, autoPlay, isPaused -> interaction?.onVideoProgressChanged(videoData, logTimeStamp, progress, autoPlay, isPaused) }

            mViewModel.onSelected = { data ->
                interaction?.onVideoTapped(data)
            }

            // This callback inserts the current network connectivity from NetworkUtils as the
            // second argument, read at the moment the event fires.
            mViewModel.onAutoPlayChanged = { videoData, logTimeStamp ->  interaction?.onVideoPlayPauseToggled(videoData, NetworkUtils.isAppNetworkConnected(), logTimeStamp)  }

            mViewModel.onError = { videoData, startTime, resolution ->  interaction?.onVideoResolutionChanged(videoData, startTime, resolution)  }

            val controlsCallback = ControlsAnimator.createControlsCallback(
                binding.controlsContainer,
                // the layout's rewind and forward icons, which the binding holds no field for
                binding.root.findViewById(com.zomato.ui.android.R.id.rewindIcon),
                binding.root.findViewById(com.zomato.ui.android.R.id.forwardIcon)
            )
            mViewModel.setViewCallback(controlsCallback)
            binding.setViewModel(mViewModel)

            // The player is created here by the constructor's default, from the binding's player
            // view and the controller.
            val viewHolder = EditorialVideoViewHolder(binding, mViewModel)
            // The player asks the holder for its current position on demand
            viewHolder.exoToroPlayer.setPositionProvider { viewHolder.adapterPosition }
            return viewHolder
        }

        // Keeps the video data's paused flag in step with the playback state
        class EditorialVideoPlaybackController(private val interaction: VideoInteraction?) :
            ExpandableVideoViewModel(interaction) {

            /**
             * Both pause paths set the flag before calling super, so whatever the base pause runs
             * already sees the video as paused.
             */
            override fun pausePlayback() {
                videoData?.isPaused = true
                super.pausePlayback()
            }

            override fun pause() {
                videoData?.isPaused = true
                super.pause()
            }

            /**
             * New data starts unpaused, in the same way play does.
             */
            override fun onDataUpdated() {
                videoData?.isPaused = false
                super.onDataUpdated()
            }

            override fun play() {
                videoData?.isPaused = false
                super.play()
            }
        }
    }

    /**
     * These are the callbacks the factory routes the controller's events to. The interface extends
     * VideoItemListener, and the same object is also passed to the base view model's constructor.
     */
    interface VideoInteraction : VideoItemListener {
        fun onVideoTapped(videoData: BaseVideoData)
        fun onVideoStateChanged(
            videoData: BaseVideoData,
            logTimeStamp : Long,
            progress: Long,
            isAutoPlay: Boolean,
            isPaused: Boolean
        )
        fun onVideoResolutionChanged(
            videoData: BaseVideoData,
            startTime: Long,
            lastSelectedQuality: String
        )
        fun onVideoPlayPauseToggled(videoData: BaseVideoData, fullscreen: Boolean, isPaused: Long)
        fun onVideoProgressChanged(
            videoData: BaseVideoData,
            logTimeStamp : Long,
            progress: Long,
            isAutoPlay: Boolean,
            isPaused: Boolean
        )
    }

}
