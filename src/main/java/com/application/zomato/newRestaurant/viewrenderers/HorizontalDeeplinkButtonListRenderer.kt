/*
 * Creates rows for HorizontalDeeplinkButtonListData. It inflates
 * horizontal_deeplink_button_list_layout, binds it with DeeplinkButtonListBaseBinding and attaches
 * a new HorizontalDeeplinkButtonsViewModel built around the renderer's RestaurantView. No bindView
 * is declared here, so item binding uses what BaseSimpleRenderer provides together with the
 * returned holder.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.DeeplinkButtonListBaseBinding
import com.application.zomato.newRestaurant.viewholders.HorizontalDeeplinkButtonViewHolder
import com.application.zomato.newRestaurant.viewmodel.HorizontalDeeplinkButtonListData
import com.application.zomato.newRestaurant.viewmodel.HorizontalDeeplinkButtonsViewModel
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class HorizontalDeeplinkButtonListRenderer(private val restaurantInteractionListener: RestaurantView) : BaseSimpleRenderer<HorizontalDeeplinkButtonListData>(HorizontalDeeplinkButtonListData::class.java) {

    override fun createViewHolder(parent: ViewGroup): HorizontalDeeplinkButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_deeplink_button_list_layout, parent, false)
        val binding = DeeplinkButtonListBaseBinding.bind(view)
        val viewModel = HorizontalDeeplinkButtonsViewModel(restaurantInteractionListener)
        // The view model is set on the binding before the holder is built, so the layout and the
        // holder read the same instance.
        binding.setViewModel(viewModel)
        return HorizontalDeeplinkButtonViewHolder(view, binding, viewModel)
    }
}
