/*
 * Creates the view holder for a plan story row. item_plan_story is inflated without attaching to
 * the parent and passed to PlanStoryBinding.inflate. It is then paired with a new
 * ItemInfoViewModel, which is set as the binding's item and handed to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.PlanStoryBinding
import com.application.zomato.red.screens.search.recyclerview.ItemInfoData
import com.application.zomato.red.screens.search.recyclerview.plans.ItemInfoViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PlanStoryViewHolder(
    viewBinding: PlanStoryBinding?,
    viewModel: ItemInfoViewModel?
) : BindingViewHolder<ItemInfoData, ItemInfoViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup) : PlanStoryViewHolder {
            val binding = PlanStoryBinding.inflate(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_plan_story,
                    parent,
                    false
                )
            )
            // create takes no listener, so this view model is built without one, unlike the
            // holders that accept a listener.
            val vm = ItemInfoViewModel()
            binding.setItem(vm)

            return PlanStoryViewHolder(
                binding,
                vm
            )
        }
    }
}
