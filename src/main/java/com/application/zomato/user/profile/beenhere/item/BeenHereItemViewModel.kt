/*
 * Turns a BeenHereItem into a restaurant snippet for a bound list row, and forwards taps to an
 * Interaction with either the snippet or the bare id. bind stores the id, builds the snippet, then
 * notifies data binding so the row refreshes.
 */
package com.application.zomato.user.profile.beenhere.item

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData

class BeenHereItemViewModel(private val interaction: Interaction) : ItemViewModel<BeenHereItem>() {
    var restaurant: RestaurantSnippetData? = null
        private set
    private var resId : Int = 0

    override fun setItem(item: BeenHereItem?) {
        // A null item is ignored by bind, which leaves the previous snippet and id in place.
        bind(item as BeenHereItem?)
    }

    /**
     * Hands the restaurant to the interaction on tap.
     */
    fun openRestaurant() {
        interaction.onRestaurantClick(restaurant)
    }

    fun openRestaurantById(){
        interaction.onResIdClick(resId)
    }

    fun bind(item: BeenHereItem?) {
        if (item != null) {
            resId = item.resId
            buildRestaurant(item)
            // data binding field id
            notifyPropertyChanged(573)
        }
    }

    val reviewVisibility: Int
        get() = if (restaurant?.isHasRestaurantReview == true) View.GONE else View.VISIBLE

    private fun buildRestaurant(item: BeenHereItem) {
        val snippet = RestaurantSnippetData()
        snippet.resId = item.resId
        snippet.restaurantName = item.resName
        snippet.restaurantAddress = item.resLocation
        snippet.restaurantLogoUrl = item.logoUrl
        snippet.restaurantSnippetType = 4
        restaurant = snippet

    }


    interface Interaction {
        fun onRestaurantClick(restaurant: RestaurantSnippetData?)
        fun onResIdClick(resId: Int)
    }
}
