/*
 * Binds a row of tags: onBind stores a TagsData and notifies the bound views, and items maps each
 * tag to a RestaurantInfoViewModel.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.newRestaurant.models.TagsData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ResItemsViewModel : ItemViewModel<Any>() {

    /**
     * Starts with an empty TagsData, so items returns an empty list before the first bind.
     */
    private var data: TagsData? = TagsData(emptyList())

    override fun setItem(item: Any?) {
        onBind(item as TagsData)
    }

    fun onBind(data: TagsData) {
        this.data = data
        notifyChange()
    }

    /**
     * Builds a new list and new child view models on every read; null tags give an empty list.
     */
    val items: List<RestaurantInfoViewModel>
        get() {
                val list = ArrayList<RestaurantInfoViewModel>()
                data?.apply {
                    tags?.forEach { item ->
                        list.add(RestaurantInfoViewModel(item))
                    }
                }
                return list
            }
}
