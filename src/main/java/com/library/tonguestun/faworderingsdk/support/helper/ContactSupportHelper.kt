/*
 * Callback-based contract for sending a contact request with optional content, device info and
 * order id.
 */
package com.library.tonguestun.faworderingsdk.support.helper

import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

interface ContactSupportHelper {
    fun sendContactRequest(
        content: String?, deviceInfo: String?, orderId: String?,
        callback: ResultCallback<in ContactResponse>
    )
}
