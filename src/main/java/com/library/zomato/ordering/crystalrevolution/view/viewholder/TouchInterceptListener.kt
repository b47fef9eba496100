package com.library.zomato.ordering.crystalrevolution.view.viewholder

import android.view.MotionEvent
import android.view.View

// Keeps the parent from intercepting the gesture while it is in progress
object TouchInterceptListener : View.OnTouchListener {
    /**
     * Down and move return false so the touched view still handles them, and the parent is blocked
     * from intercepting during the gesture.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                view.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }
            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
        // Up releases the parent and is passed on; any action besides down, move and up is consumed.
        return true
    }
}
