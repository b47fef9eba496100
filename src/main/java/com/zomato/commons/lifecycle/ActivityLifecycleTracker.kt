/*
 * Singleton that relays four activity callbacks to one settable observer; while observer is null,
 * each callback does nothing.
 */
package com.zomato.commons.lifecycle

import android.app.Activity

object ActivityLifecycleTracker : ActivityObserver {
    /**
     * Setting it replaces any earlier observer, so only one receives callbacks.
     */
    var observer: ActivityObserver? = null

    override fun onActivityCreated(activity: Activity) {
        observer?.onActivityCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        observer?.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        observer?.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        observer?.onActivityPaused(activity)
    }
}
