/*
 * Touch listener that consumes every touch event it receives, so the view it is set on handles
 * none itself.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.MotionEvent
import android.view.View

internal object BlockingTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

}
