/*
 * Restaurant model carrying an optional list of deal slot containers alongside table finder data,
 * reporting a fixed type of 130.
 */
package com.application.zomato.newRestaurant.models

import com.zomato.android.book.models.TableFinderData
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.zdatakit.restaurantModals.DealSlot

class TableBookingSlotsData(
    var dealSlotList: ArrayList<DealSlot.Container>?,
    var tableFinderData: TableFinderData
) :
    CustomRestaurantData {
    override fun getType(): Int {
        return 130
    }
}
