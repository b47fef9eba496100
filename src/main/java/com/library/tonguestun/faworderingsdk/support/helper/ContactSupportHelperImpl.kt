/*
 * Sends contact requests through Retrofit: the three strings are wrapped in a ContactRequest and
 * posted asynchronously through SupportService, and ContactCallback relays the NetworkCallback
 * outcome to the caller's ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.support.helper

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

class ContactSupportHelperImpl(private val supportService: SupportService) : ContactSupportHelper {

    override fun sendContactRequest(
        content: String?, deviceInfo: String?, orderId: String?,
        callback: ResultCallback<in ContactResponse>
    ) {
        val contactRequest = ContactRequest(content, deviceInfo, orderId)
        // enqueue returns at once, and the outcome arrives later through ContactCallback.
        supportService.postContact(contactRequest).enqueue(ContactCallback(callback))
    }

    private class ContactCallback internal constructor(
        private val callback: ResultCallback<in ContactResponse>
    ) : NetworkCallback<ContactResponse>() {
        override fun onError(e: Throwable?) {
            callback.onFailure(e)
        }

        override fun onSuccess(response: ContactResponse) {
            callback.onSuccess(response)
        }
    }
}
