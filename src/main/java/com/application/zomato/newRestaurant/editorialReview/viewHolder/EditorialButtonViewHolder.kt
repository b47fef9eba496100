/*
 * Builds the RecyclerView holder for an editorial button row. The factory inflates
 * editorial_button, creates a fresh EditorialButtonViewModel, wires an optional click listener and
 * sets the view model on the binding before wrapping both in the holder.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.EditorialButtonBinding
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialButtonViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction

class EditorialButtonViewHolder :
    BindingViewHolder<EditorialButtonData, EditorialButtonViewModel> {

    constructor(binding: EditorialButtonBinding,viewModel: EditorialButtonViewModel) : super(binding, viewModel) {
    }

    companion object EditorialButtonViewHolderFactory {
        fun create(parent: ViewGroup, interaction: AdapterInteraction): EditorialButtonViewHolder {
            // Inflating with the parent but with attachToRoot false gives the row the parent's
            // layout params and leaves attaching it to the RecyclerView.
            val binding = EditorialButtonBinding.bindView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.editorial_button, parent, false)
            )
            val viewModel = EditorialButtonViewModel()

            // Only an interaction that also implements the view model's ClickListener is
            // registered; any other AdapterInteraction leaves the button with no listener.
            if(interaction is EditorialButtonViewModel.ClickListener)
                viewModel.setClickListener(interaction)

            binding.setViewModel(viewModel)

            return EditorialButtonViewHolder(binding, viewModel)
        }
    }

}
