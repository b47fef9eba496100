/*
 * Derives the total row's display values from its TotalPaymentData item and sends the item's
 * payload to the listener on tap.
 */
package com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment

import android.text.TextUtils
import android.view.View
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class TotalPaymentViewModel(
    private val listener: EventListener? = null
) : SingleItemViewModel<TotalPaymentData>() {
    val imageUrl: String?
        get() = item?.imageUrl

    val formattedAmount: String
        get() = ResourceUtils.getString(R.string.rupee_placeholder, item?.amount ?: 0.0)

    val imageVisibility: Int
        get() = if (TextUtils.isEmpty(item?.imageUrl)) View.GONE else View.VISIBLE

    fun onPayClicked() {
        // Nothing is sent when the item, its payload or the listener is null.
        item?.payLoad?.let { listener?.onEvent(it) }
    }
}
