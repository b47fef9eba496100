package com.application.zomato.newRestaurant.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ItemResVideoBinding
import com.application.zomato.newRestaurant.models.ResEditorialReviewVideoData
import com.application.zomato.newRestaurant.viewmodel.EditorialReviewVideoViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.utils.ExoToroPlayer
import com.zomato.ui.android.video.utils.ExoToroPlayerImpl
import com.zomato.commons.helpers.ResourceUtils

/**
 * Playback calls are delegated to the ExoToroPlayerImpl built on the included player view, and the
 * view model's video model must be a BaseVideoViewModel or construction throws.
 */
open class ResVideoViewHolder(
    binding: ItemResVideoBinding,
    viewModel: EditorialReviewVideoViewModel,
    val exoToroPlayerImpl: ExoToroPlayerImpl = ExoToroPlayerImpl(
        binding.controls.videoBase.playerView,
        viewModel.videoViewModel as BaseVideoViewModel
    )
): BindingViewHolder<ResEditorialReviewVideoData, EditorialReviewVideoViewModel>(binding, viewModel), ExoToroPlayer by exoToroPlayerImpl {


   companion object ResVideoViewHolderFactory {
        fun create(
            parent: ViewGroup,
            listener: EditorialReviewVideoViewModel.OnVideoActionListener?
        ): ResVideoViewHolder {
            // Inflated without a parent, so the root's layout params come from the RecyclerView
            // when it is attached.
            val binding = ItemResVideoBinding.inflate(LayoutInflater.from(parent.context))
            val viewModel = EditorialReviewVideoViewModel(listener)
            // Wires the rewind and forward icons and the controls group into the animator before
            // the holder exists, so control callbacks work from the first bind.
            viewModel.videoViewModel.setControlsCallback(
                ControlsAnimator.createControlsCallback(
                    binding.includeBinding.controlsViewGroup,
                    binding.includeBinding.rewindIcon,
                    binding.includeBinding.forwardIcon )
            )
            binding.setViewModel(viewModel)
            // Rounds the corners of the whole card, video included, to the small corner radius.
            ViewBindings.setRoundedClip(binding.root, ResourceUtils.getDimension(R.dimen.corner_radius_small))

            return ResVideoViewHolder(binding, viewModel).also {
                // The lambda's it is the new holder, so playback position is read from this
                // holder's e() each time it is asked for.
                it.exoToroPlayerImpl.setPositionProvider { it.adapterPosition }
            }
        }
    }
}
