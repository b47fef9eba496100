/*
 * Creates the view holder for a vertical plan list row. create inflates item_vertical_plan and
 * binds it via ItemVerticalPlanBinding.bindView. It makes a PlanListViewModel carrying the
 * optional PlanSectionClickListener, stores it as the binding's viewModel, and returns a holder
 * typed for PlanSectionListItem.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ItemVerticalPlanBinding
import com.application.zomato.red.screens.search.recyclerview.PlanSectionListItem
import com.application.zomato.red.screens.search.recyclerview.plans.PlanListViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class VerticalPlanViewHolder(
    viewBinding: ItemVerticalPlanBinding?,
    viewModel: PlanListViewModel?
) : BindingViewHolder<PlanSectionListItem, PlanListViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup, listener: PlanListViewModel.PlanSectionClickListener?): VerticalPlanViewHolder {
            val binding = ItemVerticalPlanBinding.bindView(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_vertical_plan, parent, false)
            )
            // Each call creates a separate view model; only the listener reference may be shared
            // between holders.
            val viewModel = PlanListViewModel(listener)
            binding.setViewModel(viewModel)
            return VerticalPlanViewHolder(binding, viewModel)
        }
    }
}
