/*
 * Provides the row for a section header with an image: create inflates the layout, attaches a
 * fresh EditorialReviewItemViewModel to the binding and wraps both in the holder. Binding of
 * EditorialCardItem data is left to BindingViewHolder.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.SectionHeaderWithImageBinding
import com.application.zomato.newRestaurant.editorialReview.model.EditorialCardItem
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewItemViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SectionHeaderWithIconViewHolder(binding: SectionHeaderWithImageBinding, viewModel: EditorialReviewItemViewModel) :
    BindingViewHolder<EditorialCardItem, EditorialReviewItemViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup): SectionHeaderWithIconViewHolder {
            // The layout is inflated without a parent, so the root gets no layout params from the
            // RecyclerView at inflation time.
            val binding = SectionHeaderWithImageBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
            val viewModel = EditorialReviewItemViewModel()
            binding.setViewModel(viewModel)
            return SectionHeaderWithIconViewHolder(binding, viewModel)
        }
    }
}
