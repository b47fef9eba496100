/*
 * Wraps one web-view blocker dialog for one activity, built with its URL and cancel flag up front.
 * show adds the dialog through the support fragment manager only when the activity is still alive
 * and is an AppCompatActivity, and only once until dismiss runs. dismiss removes the dialog and
 * detaches the listener. The fragment reports URL changes back through Callback, which keeps the
 * controller's url current so a later show reopens at the last page.
 */
package com.application.zomato.appblocker

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.zomato.commons.lifecycle.ActivityLifecycleTracker
import java.lang.ref.WeakReference

class AppBlockerDialogController(
        private val cancellable: Boolean,
        activityRef: WeakReference<Activity>?,
        url: String
) : BlockerController {

    private var shown = false
    private var url: String
    private val fragment: DialogFragment
    private val callback: Callback
    private var activityRef: WeakReference<Activity>

    init {
        this.url = url
        this.fragment = AppBlockerWebViewDialogFragment.newInstance(url)
        // Copies into a fresh weak reference, so clearing the caller's reference later does not
        // clear this one; a null argument gives a reference to null, and show then does nothing.
        this.activityRef = WeakReference(activityRef?.get())
        this.fragment.isCancelable = isCancellable()
        this.callback = object : Callback {
            override fun onDismiss() {
                // A dismissal triggered from inside the page clears the global
                // ActivityLifecycleTracker observer.
                ActivityLifecycleTracker.observer = null
            }

            override fun onUrlChanged(url: String) {
                setUrl(url)
            }
        }
    }

    fun isCancellable(): Boolean = cancellable

    fun setUrl(url: String) {
        this.url = url
    }

    override fun show() {
        val act = activityRef.get()
        if (act is AppCompatActivity) {
            val fragmentManager = act.supportFragmentManager
            // The shown flag keeps a second show call from adding the same fragment again.
            if (!shown) {
                if (fragment is AppBlockerWebViewDialogFragment)
                    // Pushes the latest url so the fragment loads where it last was rather than
                    // its newInstance argument.
                    fragment.setInitialUrl(url)
                fragment.show(fragmentManager, AppBlockerWebViewDialogFragment.getTag())
                registerCallback()
                shown = true
            }

        }

    }

    private fun registerCallback() {
        if (fragment is AppBlockerWebViewDialogFragment)
            fragment.setListener(callback)
    }

    override fun dismiss() {
        if (shown) {
            fragment.dismiss()
            unregisterCallback()
            shown = false
        }
    }

    private fun unregisterCallback() {
        if (fragment is AppBlockerWebViewDialogFragment)
            fragment.setListener(null)
    }

    /**
     * False when either reference is null or cleared, so a dead activity never matches.
     */
    fun isSameActivity(activityRef: WeakReference<Activity>?): Boolean {
        return activityRef?.get() != null &&
                activityRef.get() == this.activityRef.get()
    }

    interface Callback {
        fun onDismiss()
        fun onUrlChanged(url: String)
    }
}
