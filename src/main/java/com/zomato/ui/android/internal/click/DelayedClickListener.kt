/*
 * Runs a click callback after a delay. The DebouncedClickListener base, given 600, calls
 * onDebouncedClick, which posts the callback delayMillis later, 125 by default.
 */
package com.zomato.ui.android.internal.click

import android.os.Handler
import android.view.View
import com.zomato.ui.android.helpers.DebouncedClickListener

class DelayedClickListener(
        private val delayMillis: Long,
        private val callback: ClickCallback?
) : DebouncedClickListener(600) {
    constructor(callback: ClickCallback?) : this(125, callback)

    override fun onDebouncedClick(view: View?) {
        // A null view, or one with no handler, gets a new Handler on the calling thread's looper.
        val handler = view?.handler ?: Handler()
        handler.postDelayed({ callback?.onClick(view) }, delayMillis)
    }

    interface ClickCallback {
        fun onClick(v: View?)
    }
}
