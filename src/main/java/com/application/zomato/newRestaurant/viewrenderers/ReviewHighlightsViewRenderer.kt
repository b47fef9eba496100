/*
 * Shows RestaurantReviewHighlightsData through data binding. createViewHolder inflates
 * item_res_review_highlights and builds a ReviewHighlightsViewModel from the interaction listener.
 * It then wires that view model into the binding and returns all three in a BindingViewHolder, and
 * BaseSimpleRenderer handles the per-row binding.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ReviewHighlightsBinding
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewHighlightsData
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ReviewHighlightsViewRenderer(private val interactionListener: RestaurantActionListener) :
    BaseSimpleRenderer<RestaurantReviewHighlightsData>(RestaurantReviewHighlightsData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = inflateViewHolder(parent)

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<RestaurantReviewHighlightsData, ReviewHighlightsViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_review_highlights, parent, false)
        // The listener is cast to RestaurantView?, so it must also implement RestaurantView;
        // otherwise ClassCastException is thrown each time a holder is created.
        val vm = ReviewHighlightsViewModel(interactionListener as RestaurantView?)
        val binding = ReviewHighlightsBinding.bind(view).apply {
            setViewModel(vm)
        }
        // Unlike the other binding renderers in this package, this one passes the inflated view to
        // BindingViewHolder alongside the binding.
        return BindingViewHolder(view, binding, vm)
    }
}
