/*
 * Supplies display values for one order-status row from the bound OrderStatusWithRepeatOrderData.
 * Colours and backgrounds are chosen by exact matches on the status string. Every method reads
 * item, so before an item is bound each one sees a null status and takes its default branch.
 * Clicks send the item's payload to the listener.
 */
package com.library.tonguestun.faworderingsdk.myorders.rv.items.status

import android.graphics.drawable.Drawable
import android.view.View
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class MyOrdersStatusItemViewModel(private val listener: EventListener? = null) :
    SingleItemViewModel<OrderStatusWithRepeatOrderData>() {

    /**
     * Only a Delivered order with a rating gets a message; every other case returns an empty
     * string.
     */
    fun ratingMessage(): String =
        if (item?.rating != null && item?.status == "Delivered") ResourceUtils.getString(
            R.string.ordersdk_and_rated,
            item?.status
        ) else ""

    /**
     * Delivered and Cancelled get no background. Any status other than the four listed, including
     * a null item, gets green.
     */
    fun ratingBackground(): Drawable? {
        return when (item?.status) {
            "Placed" -> ResourceUtils.getDrawable(R.drawable.rating_yellow_background)
            "Delivered" -> null
            "Live" -> ResourceUtils.getDrawable(R.drawable.rating_blue_background)
            "Cancelled" -> null
            else -> ResourceUtils.getDrawable(R.drawable.rating_green_background)
        }
    }

    /**
     * Matching is case-sensitive, so a status of "delivered" falls through to the green default.
     */
    fun statusColor(): Int {
        return when (item?.status) {
            "Placed" -> ResourceUtils.getColor2(R.color.sushi_orange_500)
            "Delivered" -> ResourceUtils.getColor2(R.color.sushi_black)
            "Live" -> ResourceUtils.getColor2(R.color.sushi_blue_500)
            "Cancelled" -> ResourceUtils.getColor2(R.color.sushi_black)
            else -> ResourceUtils.getColor2(R.color.sushi_green_500)
        }
    }

    fun ratingText(): String? = item?.rating?.toString()

    fun ratingVisibility(): Int =
        if (item?.rating == null) View.GONE else View.VISIBLE


    /**
     * Zero padding pairs with the missing background for Delivered and Cancelled. Every other
     * status gets nitro_padding_8, converted to pixels.
     */
    fun ratingPadding(): Int =
        if (item?.status == "Delivered" || item?.status == "Cancelled") 0 else ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_8)

    fun goneVisibility(): Int = View.GONE

    /**
     * Nothing happens if no listener was given; otherwise the payload is sent, even when it is
     * null.
     */
    fun onItemClick() {
        listener?.onEvent(item?.payload)
    }

    fun release() {

    }
}
