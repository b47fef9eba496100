/*
 * Callbacks the restaurant page offers its collaborators: accessors for its fragment, view model,
 * presenter, domain objects and floating widget, and methods that update the page, load results,
 * and show sections, errors, toasts or bottom sheets. Every accessor returns a nullable type, so
 * callers must handle its absence.
 */
package com.application.zomato.newRestaurant.listeners

import android.view.View
import com.application.zomato.newRestaurant.domain.RestaurantPageView
import com.application.zomato.newRestaurant.domain.RestaurantView
import com.application.zomato.newRestaurant.feed.RestaurantPagePresenter
import com.application.zomato.newRestaurant.view.RestaurantFragment
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.application.zomato.newRestaurant.widgets.floating.UserActionStates
import com.zomato.restaurantkit.newRestaurant.models.ShareData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.BottomSheetType

interface RestaurantViewCallbacks {
    val fragment: RestaurantFragment?
    fun getViewModel(): RestaurantViewModel?
    fun getPresenter(): RestaurantPagePresenter?
    fun getDomainStore(): RestaurantView?
    fun getDomainRepository(): RestaurantPageView?
    fun getFloatingWidget(): UserActionStates?
    fun updatePage(position: Int)
    /**
     * attachFloatingWidget takes the widget's view together with a starting state, while
     * setFloatingWidget changes only the state.
     */
    fun attachFloatingWidget(view: View, initialState: UserActionStates)
    fun setFloatingWidget(state: UserActionStates)
    fun onRestaurantLoaded(resData: ShareData?)
    fun showError(message: String)
    fun showSection(typeId: String?, title: String, data: List<UniversalRvData>, stopOnError: Boolean)
    fun showBottomSheet(url: String?, sheetType: BottomSheetType)
    fun showToast(message: String)
}
