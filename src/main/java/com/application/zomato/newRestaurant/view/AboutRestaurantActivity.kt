/*
 * Logs a features-closed event tagged "RES_ABOUT" when this restaurant screen stops while
 * finishing. The event carries the view model's restaurant id and the intent's "bundleContext"
 * extra, and merely backgrounding the screen logs nothing.
 */
package com.application.zomato.newRestaurant.view

import android.os.Bundle
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.library.zomato.ordering.utils.OrderAnalytics

class AboutRestaurantActivity: TabbedRestaurantActivity() {

    override fun onStop() {
        if(isFinishing) {
            val bundle: Bundle? = intent.extras
            val source: String? = bundle?.getString("bundleContext")
            val vm: RestaurantViewModel? = getViewModel()
            OrderAnalytics.trackResFeaturesClosed(vm?.restaurantId?.toString(), "RES_ABOUT", source)
        }

        super.onStop()
    }
}
