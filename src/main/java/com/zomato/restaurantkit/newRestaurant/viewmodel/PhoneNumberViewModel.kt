/*
 * Keeps a nullable listener and a number string as private constructor values; the class body adds
 * no members beyond what BaseViewModel provides.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

class PhoneNumberViewModel(private val listener: RestaurantView?, private val number: String) : BaseViewModel()
