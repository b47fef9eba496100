/*
 * Holds a Serializable subset of restaurant fields, copied from a RestaurantCompact by init so it
 * can go where Serializable is required.
 */
package com.zomato.android.book.data

import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable

class BookingItemModelData : Serializable {

    var phoneList: List<String>? = null

    var isMedioSupport: Boolean? = null

    var isMezzoSupport: Boolean? = null

    var id: Int = 0

    var mezzoProvider: String? = null

    var name: String? = null

    var localityVerbose: String? = null

    /**
     * Overwrites all seven fields and returns this, so it chains as
     * BookingItemModelData().init(restaurant).
     */
    fun init(restaurantCompact: RestaurantCompact): BookingItemModelData {
        phoneList = restaurantCompact.phoneList
        isMedioSupport = restaurantCompact.isMedioSupport
        isMezzoSupport = restaurantCompact.isMezzoSupport
        id = restaurantCompact.id
        mezzoProvider = restaurantCompact.mezzoProvider
        name = restaurantCompact.name
        localityVerbose = restaurantCompact.localityVerbose
        return this
    }

}
