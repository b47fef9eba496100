/*
 * Binds a function-booking section: setBookingData stores the holder, rebuilds a list of
 * PhoneNumberViewModel entries from its comma-separated numbers, each sharing the RestaurantView
 * listener, and then notifies bound views.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.text.TextUtils
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import java.util.StringTokenizer

class FunctionBookingViewModel(private val listener: RestaurantView?) : ItemViewModel<Any>() {
    private var bookingData: FunctionBookingDataHolder? = null
    private val list by lazy { ArrayList<PhoneNumberViewModel>() }

    override fun setItem(item: Any?) {
        item as FunctionBookingDataHolder?
        setBookingData(item)
    }

    fun setBookingData(bookingData : FunctionBookingDataHolder?) {
        this.bookingData = bookingData
        fillTags(bookingData?.numbers ?: "", list)
        notifyChange()
    }

    private fun fillTags(numbers: String,listTags: ArrayList<PhoneNumberViewModel>) {
        if (!TextUtils.isEmpty(numbers)) {
            listTags.clear()
            // StringTokenizer drops empty tokens but keeps spaces, so "a,,b" gives two entries and
            // "a, b" gives "a" and " b".
            val tokenizer = StringTokenizer(numbers, ",")
            while (tokenizer.hasMoreTokens()) {
                val number = tokenizer.nextToken()
                listTags.add(PhoneNumberViewModel(listener,number))
            }
        }
    }

}
