/*
 * Starts the Play Services SMS retriever and sends whether starting it succeeded or failed to an
 * optional callback, through SuccessListener and FailureListener. The result property hands out
 * the same mutable LiveData instance every time.
 */
package com.zomato.ui.android.activities.phoneverification

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource

object PhoneVerifier {
    private val resultLiveData: MutableLiveData<Resource<String>> = MutableLiveData()
    val result: MutableLiveData<Resource<String>>
        get() = resultLiveData

    /**
     * A null context skips the task and reports failure directly; if the callback is also null,
     * nothing happens.
     */
    fun requestVerification(context: Context?, callback: VerificationCallback?) {
        context?.let {
            com.google.android.gms.auth.api.phone.SmsRetriever.getClient(it).startSmsRetriever().apply {
                addOnSuccessListener(SuccessListener<Void>(callback))
                addOnFailureListener(FailureListener(callback))
            }
        } ?: callback?.onFailure(Exception("context is null"))
    }

    interface VerificationCallback {
        fun onSuccess()

        fun onFailure(exception: Exception)
    }
}
