/*
 * Turns a pair of optional message text and optional alert into a cart dialog event on the
 * mediator, asking the cart view model to build the dialog.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.data.action.AlertActionData

internal class CartDialogPairHandler(private val liveData: MediatorLiveData<Event<CartDialogData>>, private val cart: CartViewModel)
    : (Pair<String?, AlertActionData?>) -> Unit {
    override fun invoke(stringAlertActionDataPair: Pair<String?, AlertActionData?>) {
        // The alert wins: when both parts are set, the text is ignored.
        if (stringAlertActionDataPair.second != null) {
            val cartDialogData = cart.alertToCartDialog(stringAlertActionDataPair.second!!)
            liveData.value = Event(cartDialogData)
        } else if (!TextUtils.isEmpty(stringAlertActionDataPair.first)) {
            val cartDialogData = cart.cartDialogFor(stringAlertActionDataPair.first.orEmpty(), NextActionType.REVERT_GOLD_UNLOCK)
            liveData.value = Event(cartDialogData)
        }
    }
}
