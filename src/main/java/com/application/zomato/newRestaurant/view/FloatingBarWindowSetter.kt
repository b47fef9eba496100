/*
 * Runnable that, when run, attaches the given floating bar to the activity's window.
 */
package com.application.zomato.newRestaurant.view

import com.application.zomato.newRestaurant.widgets.floating.ZFloatingBar

internal class FloatingBarWindowSetter(private val bar: ZFloatingBar, private val activity: TabbedRestaurantActivity) : Runnable {
    override fun run() {
        // The window is read when run() executes, not when this object is constructed.
        bar.attachToWindow(activity.window)
    }
}
