/*
 * Creates data-bound holders for chef detail rows. Each inflated chef_detail_item layout gets its
 * own ChefDetailsViewModel, which is wired to the shared click listener, and the binding and view
 * model are returned together in a BindingViewHolder. Binding ChefDetailsViewData into the holder
 * is left to BaseSimpleRenderer.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ChefDetailItemBinding
import com.application.zomato.newRestaurant.models.kt.ChefDetailsViewData
import com.application.zomato.newRestaurant.viewmodel.ChefDetailsViewModel
import com.application.zomato.newRestaurant.viewmodel.ClickListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ChefDetailsRenderer(private val restaurantInteractionListener: ClickListener) : BaseSimpleRenderer<ChefDetailsViewData>(ChefDetailsViewData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    fun inflateHolder(parent: ViewGroup): BindingViewHolder<ChefDetailsViewData, ChefDetailsViewModel> {
        val binding = ChefDetailItemBinding.bindView((LayoutInflater.from(parent.context).inflate(R.layout.chef_detail_item, parent, false)))
        val viewModel = ChefDetailsViewModel()
        // The listener is set before the holder is returned, so clicks on any row bound later
        // reach it.
        viewModel.setListener(restaurantInteractionListener)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
