/*
 * Builds a spacer holder for EditorialSpaceData. The factory inflates the EditorialReviewBinding
 * layout through its generated inflate method and binds a new SpacingViewModel, with no
 * interaction or click handling.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.EditorialReviewBinding
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSpaceData
import com.application.zomato.newRestaurant.editorialReview.viewModel.SpacingViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class EditorialDummyViewHolder :
    BindingViewHolder<EditorialSpaceData, SpacingViewModel> {

    constructor(binding: EditorialReviewBinding,viewModel: SpacingViewModel) : super(binding, viewModel) {
    }

    companion object EditorialDummyViewHolderFactory {
        fun create(parent: ViewGroup): EditorialDummyViewHolder {
            val binding = EditorialReviewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
            // Each holder gets its own SpacingViewModel, so no spacing state is shared between
            // rows.
            val viewModel = SpacingViewModel()
            binding.setViewModel(viewModel)

            return EditorialDummyViewHolder(binding, viewModel)
        }
    }

}
