/*
 * Creates the view holder for a suspended plan section. create inflates
 * item_suspended_plan_section and binds it as SuspendedPlanSectionBinding. It builds a
 * SuspendedPlanViewModel around the optional SuspendedPlanListener, sets it as the binding's item,
 * and gives the binding and view model to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.SuspendedPlanSectionBinding
import com.application.zomato.red.screens.search.recyclerview.SuspendedPlanSectionItem
import com.application.zomato.red.screens.search.recyclerview.plans.SuspendedPlanViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SuspendedPlanSectionViewHolder(
    viewBinding: SuspendedPlanSectionBinding?,
    viewModel: SuspendedPlanViewModel?
) : BindingViewHolder<SuspendedPlanSectionItem, SuspendedPlanViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup, listener: SuspendedPlanViewModel.SuspendedPlanListener?): SuspendedPlanSectionViewHolder {
            val binding = SuspendedPlanSectionBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_suspended_plan_section, parent, false)
            )
            val viewModel = SuspendedPlanViewModel(listener)
            binding.setItem(viewModel)
            return SuspendedPlanSectionViewHolder(binding, viewModel)
        }
    }
}
