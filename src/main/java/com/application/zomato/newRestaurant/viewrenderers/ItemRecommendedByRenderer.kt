/*
 * Creates rows for ItemRecommendedByData. The inflated item_res_recommended_by_card view is bound
 * with RecommendedByCardBinding, given a new RecommendedByViewModel, and wrapped in a
 * BindingViewHolder typed on the data and view model. No bind method is overridden, so each item
 * is bound through the inherited BaseSimpleRenderer behaviour.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.RecommendedByCardBinding
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.application.zomato.newRestaurant.viewmodel.ItemRecommendedByData
import com.application.zomato.newRestaurant.viewmodel.RecommendedByViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ItemRecommendedByRenderer(private val restaurantInteractionListener: RestaurantActionListener) : BaseSimpleRenderer<ItemRecommendedByData>(ItemRecommendedByData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemRecommendedByData, RecommendedByViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_recommended_by_card, parent, false)
        val binding = RecommendedByCardBinding.bind(view)
        val viewModel = RecommendedByViewModel()
        // Each holder gets its own view model instance, and the binding reads from it.
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
