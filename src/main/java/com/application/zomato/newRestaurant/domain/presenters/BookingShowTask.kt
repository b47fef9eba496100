/*
 * Defers opening booking details to a Runnable, passing restaurantUrlOf as the source, or an empty
 * string when that is null.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.os.Bundle
import com.zomato.android.book.data.BookingItemModelData

internal class BookingShowTask(private val bookingData: BookingItemModelData, private val impl: RestaurantAdapterInteractionImpl, private val bundle: Bundle): Runnable {
    override fun run() {
        impl.interactorOf?.openBookingDetails(bookingData, bundle, impl.restaurantUrlOf?:"")
    }
}
