/*
 * Creates rating histogram rows for ResRatingHistogramData by inflating item_res_rating_histogram
 * and binding it with ResRatingHistogramBinding. The binding and a new RatingHistogramViewModel
 * are wrapped in a BindingViewHolder. No bind method is overridden, so item binding is inherited
 * from BaseSimpleRenderer.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ResRatingHistogramBinding
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingHistogramViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ResRatingHistogramRenderer(private val restaurantInteractionListener: RestaurantActionListener) : BaseSimpleRenderer<ResRatingHistogramData>(ResRatingHistogramData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ResRatingHistogramData, RatingHistogramViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_rating_histogram, parent, false)
        val binding = ResRatingHistogramBinding.bind(view)
        val viewModel = RatingHistogramViewModel()
        // Each holder gets its own view model, set on the binding so the layout reads from it.
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
