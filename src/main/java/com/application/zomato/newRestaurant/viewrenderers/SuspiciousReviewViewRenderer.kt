/*
 * Shows SuspiciousReviewData through data binding. createViewHolder inflates
 * item_suspicious_review, binds a fresh SuspiciousReviewViewModel to it and returns both in a
 * BindingViewHolder. Binding each row is left to BaseSimpleRenderer, and the view model here is
 * built without the listener.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.zomato.restaurantkit.binding.SuspiciousReviewBinding
import com.zomato.restaurantkit.newRestaurant.viewmodel.SuspiciousReviewData
import com.zomato.restaurantkit.newRestaurant.viewmodel.SuspiciousReviewViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SuspiciousReviewViewRenderer(private val interactionListener: RestaurantActionListener) :
    BaseSimpleRenderer<SuspiciousReviewData>(SuspiciousReviewData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = inflateViewHolder(parent)

    /**
     * setViewModel runs before the holder is returned so the layout reads from this holder's own
     * view model.
     */
    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<SuspiciousReviewData, SuspiciousReviewViewModel> {
        val binding = SuspiciousReviewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_suspicious_review, parent, false)
        )
        val vm = SuspiciousReviewViewModel()
        binding.setViewModel(vm)
        return BindingViewHolder(binding, vm)
    }
}
