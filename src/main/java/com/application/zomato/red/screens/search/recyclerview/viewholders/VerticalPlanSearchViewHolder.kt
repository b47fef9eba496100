/*
 * Creates the view holder for a vertical plan search row. item_vertical_plan_search is inflated
 * and wrapped by ItemVerticalPlanSearchBinding.bindView. A SearchPlanSectionViewModel is built
 * around the optional listener and stored in the binding's viewModel variable, and the binding and
 * view model go to BindingViewHolder typed for SearchPlanPairItem.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ItemVerticalPlanSearchBinding
import com.application.zomato.red.screens.search.recyclerview.SearchPlanPairItem
import com.application.zomato.red.screens.search.recyclerview.plans.SearchPlanSectionViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class VerticalPlanSearchViewHolder(
    viewBinding: ItemVerticalPlanSearchBinding?,
    viewModel: SearchPlanSectionViewModel?
) : BindingViewHolder<SearchPlanPairItem, SearchPlanSectionViewModel>(
    viewBinding,
    viewModel
) {
    companion object {

        fun create(parent: ViewGroup, listener: SearchPlanSectionViewModel.SearchPlanSectionListener?): VerticalPlanSearchViewHolder {
            val binding = ItemVerticalPlanSearchBinding.bindView(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_vertical_plan_search, parent, false)
            )
            val viewModel = SearchPlanSectionViewModel(listener)
            // This binding exposes setViewModel rather than setItem, so its layout variable name
            // differs from the horizontal and search holders.
            binding.setViewModel(viewModel)
            return VerticalPlanSearchViewHolder(binding, viewModel)
        }
    }
}
