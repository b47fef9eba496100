/*
 * Creates the view holder for a plan tutorial row, following the same steps as the story holder.
 * It inflates item_plan_tutorial with attachToRoot false and wraps it in PlanTutorialBinding. It
 * then sets a new SimpleTextViewModel as the binding's item and passes the binding and view model
 * to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.PlanTutorialBinding
import com.application.zomato.red.screens.search.recyclerview.PlanTutorialItem
import com.application.zomato.red.screens.search.recyclerview.plans.SimpleTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PlanTutorialViewHolder(
    viewBinding: PlanTutorialBinding?,
    viewModel: SimpleTextViewModel?
) : BindingViewHolder<PlanTutorialItem, SimpleTextViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup): PlanTutorialViewHolder {
            val binding = PlanTutorialBinding.inflate(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_plan_tutorial,
                    parent,
                    false
                )
            )
            val vm = SimpleTextViewModel()
            binding.setItem(vm)

            // vm must be the instance set on the binding above, or the layout would not reflect
            // the view model the holder receives.
            return PlanTutorialViewHolder(
                binding,
                vm
            )
        }
    }
}
