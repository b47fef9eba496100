/*
 * Builds the holder for the enter-code snippet row, which shows GoldPlanItemData through a
 * ReviewSearchViewModel. The factory inflates item_enter_code_snippet, hands the optional submit
 * listener to a new view model and sets that view model on the binding.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.EnterCodeSnippetBinding
import com.application.zomato.newRestaurant.editorialReview.viewModel.ReviewSearchViewModel
import com.application.zomato.red.screens.search.recyclerview.GoldPlanItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class EditorialCodeSnippetViewHolder :
    BindingViewHolder<GoldPlanItemData, ReviewSearchViewModel> {

    constructor(binding: EnterCodeSnippetBinding,viewModel: ReviewSearchViewModel) : super(binding, viewModel) {
        // An empty listener makes the root clickable, so taps on the row are consumed here and do
        // nothing.
        binding.root?.setOnClickListener {  }
    }

    companion object EditorialCodeSnippetViewHolderFactory {
        fun create(parent: ViewGroup, interaction: ReviewSearchViewModel.SearchSubmitListener?): EditorialCodeSnippetViewHolder {
            val binding = EnterCodeSnippetBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enter_code_snippet, parent, false)
            )
            // The listener may be null and is passed straight to the view model.
            val viewModel = ReviewSearchViewModel(interaction)

            binding.setViewModel(viewModel)

            return EditorialCodeSnippetViewHolder(binding, viewModel)
        }
    }

}
