package com.application.zomato.npsreview.view

import android.view.MotionEvent
import android.view.View

// Swallows every touch on the view it is set on.
internal object TouchConsumer : View.OnTouchListener {
    /**
     * Returning true marks every event as handled, so clicks never reach parent views.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
