/*
 * Builds the recycler view holder for a horizontal plan row. The companion's create inflates
 * item_horizontal_plan, wraps it with HorizontalPlanItemBinding.bindView, makes one
 * PlanSectionViewModel around the optional listener, sets it as the binding's item, and hands the
 * binding and view model to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.HorizontalPlanItemBinding
import com.application.zomato.red.screens.search.recyclerview.PlanSectionRvItem
import com.application.zomato.red.screens.search.recyclerview.plans.PlanSectionViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class HorizontalPlanViewHolder(
    viewBinding: HorizontalPlanItemBinding?,
    viewModel: PlanSectionViewModel?
) : BindingViewHolder<PlanSectionRvItem, PlanSectionViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup, listener: PlanSectionViewModel.PlanSectionListener?): HorizontalPlanViewHolder {
            val binding = HorizontalPlanItemBinding.bindView(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_horizontal_plan, parent, false)
            )
            val viewModel = PlanSectionViewModel(listener)
            // The instance set on the binding is the one passed to the super constructor, so the
            // layout observes the same view model that the holder keeps.
            binding.setItem(viewModel)
            return HorizontalPlanViewHolder(binding, viewModel)
        }
    }
}
