/*
 * Activity lifecycle hooks that LocationKit forwards to its location manager.
 */
package com.library.zomato.ordering.location

import android.app.Activity

interface LocationActivityListener {
    fun onActivityStarted(activity: Activity)
    fun onActivityStopped(activity: Activity)
    fun onActivityDestroyed()
}
