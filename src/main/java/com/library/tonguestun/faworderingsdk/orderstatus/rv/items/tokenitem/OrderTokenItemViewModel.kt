/*
 * Feeds order token item fields to data binding and forwards row clicks as events that carry the
 * item's payload.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.tokenitem

import android.text.TextUtils
import android.view.View
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class OrderTokenItemViewModel(private val clickHandler: EventListener? = null) :
    SingleItemViewModel<OrderTokenItemData>() {

    val buildingName: String?
        get() = item?.buildingName
    val buildingAddress: String?
        get() = item?.buildingAddress
    val tokenNumber: String?
        get() = item?.tokenNumber
    /**
     * Hides the number when the token is null or empty; for example, an empty token string gives
     * GONE.
     */
    val numberVisibility: Int
        get() = if (TextUtils.isEmpty(tokenNumber)) View.GONE else View.VISIBLE

    val cafeImageVisibility : Int
    get() {
        // Visible only when an item is set and its flag is true; with no item the result is GONE.
        if (item?.shouldShowCafeImage != null && item?.shouldShowCafeImage == true)
            return View.VISIBLE
        return View.GONE
    }

    /**
     * Sends the payload, which may be null, to the listener; with no listener the click is
     * ignored.
     */
    fun onItemClick() {
        clickHandler?.onEvent(item?.payload)
    }
}
