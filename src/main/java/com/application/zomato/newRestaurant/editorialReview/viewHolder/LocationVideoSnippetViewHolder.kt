/*
 * Builds a RecyclerView row that plays a location video: the companion inflates the layout, wires
 * up a view model and control animations, and returns a holder that forwards every ExoToroPlayer
 * call to one ExoToroPlayerImpl. That player object is created from the layout's player view and
 * the view model's video view model, so the binding and the view model must exist before the
 * holder does. Playback code drives the holder through the ExoToroPlayer interface. The player
 * learns the row's current adapter position through a provider lambda that is set after
 * construction.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.VideoSnippetBinding
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewSnippetViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.ExoToroPlayerImpl
import com.zomato.ui.android.video.utils.ExoToroPlayer

/**
 * The default player argument reads includedLayout and videoViewModel. A binding without the
 * included layout, or a video view model that is not a BaseVideoViewModel, therefore fails while
 * the holder is being built.
 */
class LocationVideoSnippetViewHolder(
    binding: VideoSnippetBinding,
    viewModel: EditorialReviewSnippetViewModel,
    val exoToroPlayerImpl: ExoToroPlayerImpl = ExoToroPlayerImpl(
        binding.includedLayout!!.videoBase.playerView,
        viewModel.videoViewModel as BaseVideoViewModel
    )
) : BindingViewHolder<LocationVideoSnippetData, EditorialReviewSnippetViewModel>(binding, viewModel) , ExoToroPlayer {

    override fun getPlaybackInfo() = exoToroPlayerImpl.getPlaybackInfo()

    override fun getVideoData() = exoToroPlayerImpl.getVideoData()

    override fun getPlaybackState() = exoToroPlayerImpl.getPlaybackState()

    override fun getPlayableView() = exoToroPlayerImpl.getPlayableView()

    override fun prepare() = exoToroPlayerImpl.prepare()

    override fun pause() = exoToroPlayerImpl.pause()

    override fun play() = exoToroPlayerImpl.play()

    override fun release() = exoToroPlayerImpl.release()

    override fun reset() = exoToroPlayerImpl.reset()

    override fun isLooping() = exoToroPlayerImpl.isLooping()

    override fun isAutoPlayEnabled(): Boolean = exoToroPlayerImpl.isAutoPlayEnabled()

    override fun setPlaybackInfo(info: PlaybackInfo?) = exoToroPlayerImpl.setPlaybackInfo(info)

    override fun setContainer(container: Container?) = exoToroPlayerImpl.setContainer(container)

    override fun bindPlayer(containerV2: Container, playbackInfo: PlaybackInfo?) {
        exoToroPlayerImpl.bindPlayer(containerV2, playbackInfo)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: EditorialReviewSnippetViewModel.EditorialReviewSnippetListener?
        ): LocationVideoSnippetViewHolder = createHolder(parent, listener, -1)

        /**
         * Order matters here: the controls callback and the binding's view model are set before
         * the holder is built, and the position provider is set after it, because the lambda reads
         * the holder itself. The lambda reads adapterPosition on each call, so it keeps up as the
         * row moves.
         */
        private fun createHolder(
            parent: ViewGroup,
            listener: EditorialReviewSnippetViewModel.EditorialReviewSnippetListener?,
            playerOrder: Int
        ): LocationVideoSnippetViewHolder {
            val binding =
                VideoSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = EditorialReviewSnippetViewModel(listener, playerOrder)
            viewModel.videoViewModel.setViewCallback(
                ControlsAnimator.createControlsCallback(
                    binding.includedLayout!!.controlsContainer,
                    binding.root.findViewById(com.zomato.ui.android.R.id.rewindIcon),
                    binding.root.findViewById(com.zomato.ui.android.R.id.forwardIcon)
                )
            )
            binding.setViewModel(viewModel)
            val viewHolder = LocationVideoSnippetViewHolder(binding, viewModel)
            viewHolder.exoToroPlayerImpl.positionProvider = { viewHolder.adapterPosition }

            return viewHolder
        }
    }
}
