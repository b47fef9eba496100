package com.application.zomato.collections.helpers

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R

/**
 * The collection page's toolbar starts transparent over the header image and turns opaque as the
 * list scrolls past the header.
 */
object CollectionToolbarHelper {

    interface OffsetListener {
        /**
         * 0 at the top of the page, 1 once the header has scrolled out.
         */
        fun onOffsetChanged(offset: Float)
    }

    fun applyToolbarBehavior(activity: Activity) {
        // A layout without this toolbar is left unchanged.
        activity.findViewById<Toolbar>(R.id.toolbar_collection_details)?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * rangeY is the header's height and scrolledY how far the list has scrolled; the offset is
     * their ratio, kept within 0 and 1. A header of no height counts as scrolled out.
     */
    fun applyRangeOffset(rangeY: Int, scrolledY: Int, activity: Activity, listener: OffsetListener) {
        // A finishing activity gets no callback, so the listener is never called for views being
        // torn down.
        if (activity.isFinishing) return
        // A header of 400 scrolled by 100 gives 0.25. Scrolled by 600 it gives 1, and a negative
        // scroll gives 0.
        val offset = if (rangeY <= 0) 1f else (scrolledY.toFloat() / rangeY).coerceIn(0f, 1f)
        listener.onOffsetChanged(offset)
    }
}
