package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.newRestaurant.models.RestaurantItemData2
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * Backs a restaurant card. setItem swaps the RestaurantItemData2 and calls notifyChange, after
 * which cardView builds fresh snippet data from its restaurant, and the action button forwards to
 * the listener.
 */
class RestaurantCardViewModel(private val listener: RestaurantCardListener?) : ItemViewModel<RestaurantItemData2>() {

    private var item: RestaurantItemData2? = null

    /**
     * Starts from an empty restaurant with 0 so cardView has data to build from before any item is
     * set.
     */
    init {
        item = RestaurantItemData2(RestaurantCompact(), 0)
    }

    override fun setItem(item: RestaurantItemData2?) {
        setCardItem(item as RestaurantItemData2?)
    }

    fun setCardItem(item: RestaurantItemData2?) {
        this.item = item
        notifyChange()
    }

    fun onActionClicked() {
        listener?.onDetailsClicked()
    }

    val cardView: RestaurantSnippetData
        get() = RestaurantSnippetData.get(item?.restaurant).apply {
            setAddBackground(false)
        }

    interface RestaurantCardListener {
        fun onDetailsClicked()
    }
}
