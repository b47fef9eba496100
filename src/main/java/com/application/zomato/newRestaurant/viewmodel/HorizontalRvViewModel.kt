/*
 * Wraps a RestaurantAdapter built once from the given AdapterListener. It hands that adapter out
 * both as a plain RecyclerView adapter and as a typed ItemAdapter of HorizontalRvListItemData, so
 * both callers share one instance.
 */
package com.application.zomato.newRestaurant.viewmodel

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.adapters.RestaurantAdapter
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.models.BaseRvModel

class HorizontalRvViewModel(config: AdapterListener?) : BaseRvModel<HorizontalRvListItemData>() {

    private val adapter : RestaurantAdapter

    init {
        adapter = RestaurantAdapter(config)
    }

    /**
     * Goes through itemAdapter, so getAdapter and itemAdapter return the same object.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return itemAdapter
    }

    /**
     * Relies on RestaurantAdapter being an ItemAdapter of HorizontalRvListItemData; the getter
     * adds no cast.
     */
    val itemAdapter: ItemAdapter<HorizontalRvListItemData>
        get() = adapter
}
