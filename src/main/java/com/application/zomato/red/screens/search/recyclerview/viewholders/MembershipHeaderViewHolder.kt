/*
 * Builds the view holder for the membership header row. The factory inflates membership_header
 * unattached and binds it with MembershipHeaderBinding. It wraps the optional
 * ZImageTextSnippetType15 interaction in an ImageTextViewModel and gives the binding and the model
 * to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.MembershipHeaderBinding
import com.application.zomato.red.screens.search.recyclerview.SnippetItemData
import com.application.zomato.red.screens.search.recyclerview.plans.ImageTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15

class MembershipHeaderViewHolder(binding : MembershipHeaderBinding, viewModel : ImageTextViewModel) : BindingViewHolder<SnippetItemData, ImageTextViewModel>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup, interaction: ZImageTextSnippetType15.Interaction?): MembershipHeaderViewHolder {
            val binding = MembershipHeaderBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.membership_header, parent, false))
            // The interaction reaches the row only through this view model.
            val viewModel = ImageTextViewModel(interaction)

            // The binding and the holder share this one view model instance.
            binding.setViewModel(viewModel)

            return MembershipHeaderViewHolder(binding, viewModel)
        }
    }

}
