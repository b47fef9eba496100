/*
 * Exposes the amounts of a SnippetCartTotalData item to the cart total layout, and hides the taxes
 * and refund rows when their text is null or empty.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class SnippetCartTotalViewModel : SingleItemViewModel<SnippetCartTotalData>() {

    fun getSubTotal(): String?{
        return item?.subTotal
    }

    /**
     * Falls back to an empty string when there is no item or no taxes.
     */
    fun getTaxes(): String{
        return item?.taxes?: ""
    }

    fun getGrandTotal (): String?{
        return item?.grandTotal
    }

    fun getRefundAmount(): String?{
        return item?.refundAmount
    }

    fun getTaxesVisibility() : Int{
        return if (item?.taxes.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getRefundVisibility() : Int{
        return if (item?.refundAmount.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
