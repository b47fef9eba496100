/*
 * Opens the order-detail bottom sheet for an order id in the given fragment manager, and does
 * nothing when no manager is supplied.
 */
package com.library.tonguestun.faworderingsdk.cart

import androidx.fragment.app.FragmentManager

object CartDialogLauncher {

    fun showOrderDetails(showCancel: Boolean, parentFm: FragmentManager?, orderId: String) {
        parentFm ?: return
        val sheet =  FWCartFragment.newInstance(showCancel, orderId)
        sheet.show(parentFm, "OrderDetailFragment")
    }
}
