package com.application.zomato.newRestaurant.widgets.floating

import android.view.View
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData

/**
 * Interface for handling UI-related events for the floating bar component.
 */
interface ZFloatingUIListener {

    /**
     * Called once the floating bar's entrance animation has ended.
     *
     * @param view The root view of the item
     */
    fun onItemRootViewReady(view: View)

    /**
     * Besides onItemRootViewReady, ZFloatingBar calls none of these callbacks itself.
     */
    fun onBarVisibilityChanged(isVisible: Boolean)

    fun onLoadingChanged(isLoading: Boolean)

    fun onBarShown()

    fun onBarHidden()

    /**
     * Takes non-null page data, even though the listener's getter can return null.
     */
    fun onNextPageDataChanged(nextPageData: RestaurantContactNextPageData?)

    fun onBarDismissed()

    fun onBarClicked()
}
