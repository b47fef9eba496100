/*
 * Creates the view holder for a plan search row. create inflates item_plan_search and passes the
 * inflated view to PlanSearchBinding.inflate. It then builds a PlanTextViewModel carrying the
 * optional listener, sets it as the binding's item, and hands the binding and view model to
 * BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.PlanSearchBinding
import com.application.zomato.red.screens.search.recyclerview.PlanItemData
import com.application.zomato.red.screens.search.recyclerview.plans.PlanTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PlanSearchViewHolder(
    viewBinding: PlanSearchBinding?,
    viewModel: PlanTextViewModel?
) : BindingViewHolder<PlanItemData, PlanTextViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup, listener: PlanTextViewModel.PlanTextListener?): PlanSearchViewHolder {
            val binding = PlanSearchBinding.inflate(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_plan_search, parent, false)
            )
            // A null listener is accepted and passed on unchanged.
            val viewModel = PlanTextViewModel(listener)
            binding.setItem(viewModel)
            return PlanSearchViewHolder(binding, viewModel)
        }
    }
}
