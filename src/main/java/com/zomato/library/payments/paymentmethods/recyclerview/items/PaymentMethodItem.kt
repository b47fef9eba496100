package com.zomato.library.payments.paymentmethods.recyclerview.items

import com.zomato.ui.android.sexyadapter.AdapterItem

/**
 * Adapter item for a payment method row. The view type is fixed at construction so the adapter can
 * match it to its view holder.
 */
class PaymentMethodItem : AdapterItem() {
    init {
        // Adapter view type of this item
        type = 6
    }
}
