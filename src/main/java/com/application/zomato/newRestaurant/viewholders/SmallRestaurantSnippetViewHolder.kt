/*
 * Builds compact restaurant snippet rows. create makes the RestaurantCardViewModel first, passing
 * it the adapter listener only if that listener implements RestaurantCardListener and null
 * otherwise. It then inflates layout_small_restaurant_snippet without attaching it and sets the
 * model on the binding.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.SmallRestaurantSnippetBinding
import com.application.zomato.newRestaurant.models.RestaurantItemData2
import com.application.zomato.newRestaurant.viewmodel.RestaurantCardViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SmallRestaurantSnippetViewHolder(binding: SmallRestaurantSnippetBinding,
                                       viewModel: RestaurantCardViewModel) : BindingViewHolder<RestaurantItemData2, RestaurantCardViewModel>(binding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, baseInteraction: AdapterListener): BindingViewHolder<RestaurantItemData2, RestaurantCardViewModel> {
            val vm = RestaurantCardViewModel(baseInteraction as? RestaurantCardViewModel.RestaurantCardListener)
            val binding = SmallRestaurantSnippetBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_small_restaurant_snippet, parent, false))
            binding.setViewModel(vm)
            // Returns a plain BindingViewHolder over the same binding and model, not an instance
            // of this class.
            return BindingViewHolder(binding, vm)
        }
    }
}
