package com.application.zomato.newRestaurant.models

import com.zomato.android.book.models.BookingDetails
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

/**
 * One upcoming table booking on the restaurant page. View type is 129.
 */
class UpcomingBookingData(var bookingDetails: BookingDetails?) : CustomRestaurantData {
    /**
     * The page's list chooses the booking row's layout by this type, so it must stay unique among
     * CustomRestaurantData types.
     */
    override fun getType(): Int {
        return CustomRestaurantData.TYPE_UPCOMING_BOOKING
    }
}
