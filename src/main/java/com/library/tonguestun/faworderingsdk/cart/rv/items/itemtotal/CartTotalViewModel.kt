/*
 * Formats CartTotalData amounts into rupee strings for the layout. The grand total uses the item's
 * own value when it is set; otherwise it is subtotal plus taxes, optionally rounded.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal

import android.view.View
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class CartTotalViewModel(private val listener: Callback? = null) : SingleItemViewModel<CartTotalData>() {
    interface Callback {}

    fun getFormattedSubTotal(): String {
        return ResourceUtils.getString(R.string.rupee_placeholder, item?.subTotal)
    }

    fun getFormattedTaxes(): String {
        return ResourceUtils.getString(R.string.rupee_placeholder, item?.taxes)
    }

    fun getFormattedGrandTotal(): String {
        return ResourceUtils.getString(R.string.rupee_placeholder, calculateGrandTotal())
    }

    fun getTaxesVisibility(): Int {
        // The comparison is exact: the default taxes of 0.0 hide the row, while a missing item
        // leaves it visible.
        return if (item?.taxes==0.0) View.GONE else View.VISIBLE
    }

    private fun calculateGrandTotal(): Double? {
         return if (item?.grandTotal == null) calculateAmountWithTaxes() else item?.grandTotal
    }

    private fun calculateAmountWithTaxes(): Double {
        var amount = (item?.subTotal ?: 0.0) + (item?.taxes ?: 0.0)
        if (item?.shouldRoundOffValues == true){
            // rounds to the nearest 0.5
            val factor = 2.toDouble()
            // Doubling, rounding and then halving snaps the amount to the nearest 0.5. For
            // example, 10.3 doubles to 20.6, rounds to 21 and halves to 10.5.
            amount = Math.round(amount * factor) / factor
        }
        return amount
    }
}
