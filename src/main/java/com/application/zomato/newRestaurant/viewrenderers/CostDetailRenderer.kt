/*
 * Builds holders for the restaurant cost row. It inflates item_res_detail_cost, attaches a new
 * CostViewModel to the binding and pairs both in a BindingViewHolder, while BaseSimpleRenderer
 * binds the CostDataHolder items.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ItemResDetailCostBinding
import com.application.zomato.newRestaurant.viewmodel.CostDataHolder
import com.application.zomato.newRestaurant.viewmodel.CostViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class CostDetailRenderer: BaseSimpleRenderer<CostDataHolder>(CostDataHolder::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    fun inflateHolder(parent: ViewGroup): BindingViewHolder<CostDataHolder, CostViewModel> {
        val holder = ItemResDetailCostBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_res_detail_cost, parent, false)
        )
        // Each holder gets its own view model instance, so recycled rows do not share one.
        val viewModel = CostViewModel()
        holder.setViewModel(viewModel)
        return BindingViewHolder(holder, viewModel)
    }
}
