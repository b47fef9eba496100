/*
 * View fade helpers that share a record of views mid fade-out, since such views stay VISIBLE until
 * their animation ends.
 */
package com.zomato.ui.android.animation

import android.view.View
import java.util.WeakHashMap

private const val FADE_DURATION = 300L

/**
 * Used as a set; weak keys let views be collected.
 */
private val fadingOut = WeakHashMap<View, Boolean>()

/**
 * Shows the view with an alpha animation from 0. Without force, a view that is already visible and
 * not fading out is left as it is, so repeated calls (as on every scroll offset) don't restart the fade.
 */
fun fadeIn(view: View?, force: Boolean) {
    if (view == null || (!force && view.visibility == View.VISIBLE && !fadingOut.containsKey(view))) return
    fadingOut.remove(view)
    // Cancelling drops a pending fade-out's end action, so it can't hide the view afterwards.
    view.animate().cancel()
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(FADE_DURATION).start()
}

/**
 * Fades a visible view out and leaves it INVISIBLE; a view that is not visible is left alone.
 */
fun fadeOut(view: View?) {
    if (view == null || view.visibility != View.VISIBLE) return
    view.animate().cancel()
    fadingOut[view] = true
    view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
        fadingOut.remove(view)
        view.visibility = View.INVISIBLE
        // Restores full alpha, so a later plain VISIBLE shows the view fully.
        view.alpha = 1f
    }.start()
}
