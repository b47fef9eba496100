/*
 * Binds one suggested-restaurant card. setItem stores a StatusCardResSuggestions and calls
 * notifyChange so bound views re-read the getters, each of which derives its value from the stored
 * suggestion on every access. A card click reports the suggestion to analytics and then opens its
 * deeplink through the listener.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.application.zomato.newRestaurant.g.RestaurantAnalytics
import com.application.zomato.newRestaurant.models.StatusCardResSuggestions
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zdatakit.userModals.UserRating

class ResSuggestionViewModel(private val navigationListener: AdapterListener?) : ItemViewModel<Any?>() {

    private var suggestion: StatusCardResSuggestions? = null

    override fun setItem(item: Any?) {
        setSuggestion(item as StatusCardResSuggestions?)
    }

    fun setSuggestion(suggestion: StatusCardResSuggestions?) {
        this.suggestion = suggestion
        notifyChange()
    }

    /**
     * Recomputed from the screen width on each access and truncated, so a 1080-pixel screen gives
     * 1080 / 2.7 = 400.
     */
    val cardWidth: Int
        get() = (ViewUtils.getScreenWidth() / 2.7).toInt()

    val imageWidth: Int
        get() = ViewUtils.getScreenWidth() / 4

    /**
     * The text getters fall back to an empty string when there is no suggestion, restaurant or
     * field.
     */
    val restaurantName: String
        get() = suggestion?.restaurant?.name ?: ""

    val locality: String
        get() = suggestion?.restaurant?.localityVerbose ?: ""

    val cuisines: String
        get() = suggestion?.restaurant?.cuisines ?: ""

    val thumbImageUrl: String
        get() = suggestion?.restaurant?.thumbimage ?: ""

    val userRating: UserRating?
        get() = suggestion?.restaurant?.userRating

    val ratingVisibility: Int
        get() = if (userRating == null) View.GONE else View.VISIBLE

    fun onCardClicked() {
        // Does nothing unless the listener is a RestaurantActionListener and a suggestion is set;
        // the local copy allows the smart cast.
        if (navigationListener is RestaurantActionListener) {
            val suggestion = suggestion
            if (suggestion != null) {
                // Positions are reported 1-based
                RestaurantAnalytics.suggestedResClicked(suggestion.restaurant.id, suggestion.index + 1)
                navigationListener.openDeeplink(suggestion.deeplink)
            }
        }
    }
}
