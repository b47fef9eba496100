/*
 * Turns a Play Services task success into the callback's onSuccess, ignoring the Void result; a
 * null callback means nothing happens.
 */
package com.zomato.ui.android.activities.phoneverification

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessListener<TResult>(private val callback: PhoneVerifier.VerificationCallback?) :
    OnSuccessListener<Void> {
    override fun onSuccess(unused: Void?) {
        callback?.onSuccess()
    }
}
