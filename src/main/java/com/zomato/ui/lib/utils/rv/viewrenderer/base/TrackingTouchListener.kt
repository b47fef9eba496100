package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.MotionEvent
import android.view.View
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.uitracking.Trackable

/**
 * Sends the set [TrackingData] on click
 */
internal class TrackingTouchListener(private val trackable: Trackable): View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            // Other actions return false, so the view's own touch handling still runs for them.
            MotionEvent.ACTION_UP -> {
                // If the view has any click listeners only then
                if (v.hasOnClickListeners()) {
                    // Clicks are recorded only for views that have a click listener.
                    if (!trackable.disableClickTracking()) {
                        // only here we would record click impressions
                        InitProviderHolder.trackingProvider?.sendBatch(trackable.trackingDataList)
                    }
                    // Call the onClick callback
                    v.callOnClick()
                }
                // Consuming ACTION_UP stops the view's own click handling, so callOnClick above is
                // the only click.
                return true
            }
            else -> {
                // Returning false allows other touch listeners to be run
                false
            }
        }
    }
}
