/*
 * Builds view holders for RestaurantSnippetRvData items. createHolder inflates the restaurant
 * snippet layout, binds it, and pairs the binding with a newly created RestaurantSnippetViewModel
 * inside a BindingViewHolder; createViewHolder only forwards to createHolder.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.RestaurantSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.RestaurantSnippetRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class RestaurantSnippetRenderer() :
    BaseSimpleRenderer<RestaurantSnippetRvData>(RestaurantSnippetRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): BindingViewHolder<RestaurantSnippetRvData, RestaurantSnippetViewModel>{
        // The view is inflated without attaching it to the parent, since RecyclerView attaches
        // item views on its own.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nitro_restaurant_snippet, parent, false)
        val vm = RestaurantSnippetViewModel()
        val binding = RestaurantSnippetBinding.bind(view)
        // Setting the data variable connects the layout's binding expressions to this view model,
        // which is created fresh for each holder.
        binding.data = vm
        return BindingViewHolder (binding, vm)
    }
}
