/*
 * Passes a failed Play Services task's exception on to the optional verification callback, and
 * does nothing when that callback is null.
 */
package com.zomato.ui.android.activities.phoneverification

import com.google.android.gms.tasks.OnFailureListener

internal class FailureListener(private val callback: PhoneVerifier.VerificationCallback?) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        callback?.onFailure(exception)
    }
}
