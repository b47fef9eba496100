/*
 * Requests focus for one view when run, posted after a delay.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.view.View

internal class ViewFocusRunnable(private val view: View) : Runnable {

    override fun run() {
        view.requestFocus()
    }
}
