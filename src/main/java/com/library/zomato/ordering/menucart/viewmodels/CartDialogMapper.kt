/*
 * Wraps the text of a one-off string event in a one-off cart dialog event: the string becomes the
 * dialog's second field, the button label is the localised OK string, the other texts are empty,
 * the flag is false and the next action is CLOSE_CART.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.arch.core.util.Function
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ResourceUtils

internal object CartDialogMapper : Function<Event<String>, Event<CartDialogData>> {
    override fun apply(stringEvent: Event<String>): Event<CartDialogData> {
        val cartDialogData = CartDialogData(
            "",
            stringEvent.getContentIfNotHandled(),
            "",
            ResourceUtils.getString(R.string.ok),
            "",
            false,
            NextActionType.CLOSE_CART
        )
        return Event<CartDialogData>(cartDialogData)
    }
}
