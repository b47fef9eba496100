/*
 * Creates the view holder for a plan header row. create inflates item_plan_header, binds it as
 * PlanHeaderBinding, and attaches a new TextSnippetViewModel both to the binding's viewModel
 * variable and to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.PlanHeaderBinding
import com.application.zomato.red.screens.search.recyclerview.HeaderRvData
import com.application.zomato.red.screens.search.recyclerview.plans.TextSnippetViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PlanHeaderViewHolder(
    viewBinding: PlanHeaderBinding?,
    viewModel: TextSnippetViewModel?
) : BindingViewHolder<HeaderRvData, TextSnippetViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup): PlanHeaderViewHolder {
            val binding = PlanHeaderBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_plan_header, parent, false)
            )
            // Each create call makes its own view model, so no two holders share one.
            val viewModel = TextSnippetViewModel()
            binding.setViewModel(viewModel)
            return PlanHeaderViewHolder(binding, viewModel)
        }
    }
}
