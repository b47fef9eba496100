/*
 * Receives the SMS Retriever broadcast and turns it into a phone-verification result. On success
 * it posts the message text to PhoneVerifier.result and, when a context is present, sends the same
 * text again as a local broadcast. On timeout it posts an error, and it ignores any other action
 * or status code.
 */
package com.library.zomato.ordering.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zomato.commons.network.Resource
import com.zomato.ui.android.activities.phoneverification.PhoneVerifier

class IncomingSmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null)
            return

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The cast is safe, so a missing or non-Status extra gives null and matches no branch,
            // and nothing is posted.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    // A missing message still posts success with an empty string, but the local
                    // broadcast below is skipped because of the early return.
                    PhoneVerifier.result.postValue(Resource.success(message ?: ""))
                    message ?: return
                    context?.let {
                        val localIntent = Intent("sms-phone-verification-message")
                        localIntent.putExtra("verification_message", message)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                    PhoneVerifier.result.postValue(Resource.error("time out"))
                }
            }
        }
    }
}
