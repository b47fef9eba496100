/*
 * Publishes each contact-support submission as Resource states on resultLiveData: submitContact
 * sets loading, hands the request to ContactSupportHelper, then sets success or error from its
 * callback.
 */
package com.library.tonguestun.faworderingsdk.support.answer

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.support.helper.ContactSupportHelper
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class AnswerRepository(private val contactSupportHelper: ContactSupportHelper) {

    val resultLiveData: MutableLiveData<Resource<ContactResponse>> = MutableLiveData()

    fun submitContact(issueBody: String?, deviceInfo: String?, orderId: String?) {
        // Loading is published before the request starts, so observers see it ahead of any success
        // or error.
        resultLiveData.value = Resource.factory.loading()
        contactSupportHelper.sendContactRequest(issueBody, deviceInfo, orderId, object : ResultCallback<ContactResponse> {
            override fun onSuccess(response: ContactResponse) {
                resultLiveData.value = Resource.factory.success(response)
            }

            override fun onFailure(e: Throwable?) {
                // Only the throwable's message reaches observers; a null throwable gives an error
                // with a null message.
                resultLiveData.value = Resource.factory.error(e?.message)
            }
        })
    }
}
