/*
 * Shows ItemResTextData rows through data binding. createViewHolder inflates item_res_tv, attaches
 * a fresh ItemResTextViewModel and wraps the binding and view model in a BindingViewHolder. There
 * is no bindView override here, so binding each row is left to BaseSimpleRenderer.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.zomato.restaurantkit.binding.ItemResTvBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ItemResTextViewRenderer(private val interactionListener: RestaurantActionListener) :
    BaseSimpleRenderer<ItemResTextData>(ItemResTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = inflateViewHolder(parent)

    /**
     * Each holder gets its own view model, and setViewModel runs before the holder is returned so
     * the layout's binding expressions read from that instance.
     */
    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ItemResTextData, ItemResTextViewModel> {
        val binding = ItemResTvBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_res_tv, parent, false)
        )
        val vm = ItemResTextViewModel()
        binding.setViewModel(vm)
        return BindingViewHolder(binding, vm)
    }
}
