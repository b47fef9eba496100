package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.application.zomato.newRestaurant.models.UpcomingBookingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

/**
 * Binds an upcoming booking card. setItem stores UpcomingBookingData and calls notifyChange, and
 * each getter reads the booking details anew, using an empty string when any part is missing.
 */
class UpcomingBookingViewModel(private val listener: RestaurantActionListener?) : ItemViewModel<Any>() {

    private var bookingData: UpcomingBookingData? = null

    override fun setItem(item: Any?) {
        setBookingData(item as UpcomingBookingData?)
    }

    fun setBookingData(bookingData: UpcomingBookingData?) {
        this.bookingData = bookingData
        notifyChange()
    }

    val day: String
        get() = bookingData?.bookingDetails?.bookingTime?.day ?: ""

    val month: String
        get() = bookingData?.bookingDetails?.bookingTime?.month ?: ""

    val time: String
        get() = bookingData?.bookingDetails?.bookingTime?.time ?: ""

    val guestsText: String
        get() {
            // Picks the singular string only for exactly one guest, so 1 gives guest while 0 or 4
            // give guests, with the party size formatted in; the result is an empty string when
            // there are no details or formatting returns null.
            return bookingData?.bookingDetails?.let {
                val partySize = it.partySize
                val id = if (partySize == 1)
                    R.string.guest
                else
                    R.string.guests
                ResourceUtils.getFormattedString(id, partySize) ?: ""
            } ?: ""
        }

    val status: String
        get() = bookingData?.bookingDetails?.status ?: ""

    val statusColorValue: Int
        get() = AppHelper.parseColor(bookingData?.bookingDetails?.statusColor)

    fun onBookingClicked() {
        // Tapping does nothing when no booking details are set.
        bookingData?.bookingDetails?.let { listener?.showBooking(it) }
    }
}
