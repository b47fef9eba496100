/*
 * Supplies a MenuFragment built from the launch intent's extras; an intent without extras throws
 * NullPointerException at the `!!`.
 */
package com.application.zomato.newRestaurant.view

import com.application.zomato.newRestaurant.view.fragments.MenuFragment
import com.zomato.restaurantkit.newRestaurant.view.MenuSeeAllFragment
import com.zomato.restaurantkit.newRestaurant.view.MenuSeeMoreActivity

class MenuActivity : MenuSeeMoreActivity() {

    override fun createMenuFragment(): MenuSeeAllFragment = MenuFragment.newInstance(intent.extras!!)
}
