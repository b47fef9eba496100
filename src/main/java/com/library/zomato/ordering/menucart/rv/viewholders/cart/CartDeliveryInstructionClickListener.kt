/*
 * Callbacks a cart row uses to report that a delivery instruction was picked or edited, passing
 * that instruction's data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import com.library.zomato.ordering.menucart.models.CartDeliveryInstructionData

interface CartDeliveryInstructionClickListener {
    fun onInstructionSelected(cartDeliveryInstructionData: CartDeliveryInstructionData)
    fun onInstructionEdited(cartDeliveryInstructionData: CartDeliveryInstructionData)
}
