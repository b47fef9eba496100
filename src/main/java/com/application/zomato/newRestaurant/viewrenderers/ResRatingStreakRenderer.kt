/*
 * Creates rating streak rows for ResRatingStreakData by inflating item_res_rating_streak and
 * binding it with ResRatingStreakBinding. The binding and a new RatingStreakViewModel are wrapped
 * in a BindingViewHolder. No bind method is overridden, so item data reaches the holder through
 * the inherited BaseSimpleRenderer path.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ResRatingStreakBinding
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ResRatingStreakRenderer : BaseSimpleRenderer<ResRatingStreakData>(ResRatingStreakData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ResRatingStreakData, RatingStreakViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_rating_streak, parent, false)
        val binding = ResRatingStreakBinding.bind(view)
        val viewModel = RatingStreakViewModel()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
