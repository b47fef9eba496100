/*
 * Sends a POST for each action in the list whose data is an ApiCallActionData, carrying that
 * action's postback params, and skips all other action kinds; a null list does nothing. Each
 * request is built from the SearchApi service and queued without waiting, and its empty callback
 * drops both success and failure.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.deeplink.DeeplinkRegistry
import com.library.zomato.ordering.searchv14.api.SearchApi
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.ApiCallActionData
import retrofit2.Call
import retrofit2.Response

object ApiActionDispatcher {
    fun dispatchApiActions(actionsList: List<ActionItemData>?) {
        actionsList?.let {
            for (actionItemData in it) {
                val actionData = actionItemData.actionData
                if (actionData is ApiCallActionData) {
                    postPostbackParams(actionData.url, actionData.postParams)
                }
            }
        }
    }

    class ApiCallCallback : ApiCallback<Any?>() {
        override fun onFailureImpl(call: Call<Any?>?, t: Throwable?) {}
        override fun onResponseImpl(call: Call<Any?>?, response: Response<Any?>?) {}
    }

    private fun postPostbackParams(url: String?, postbackParams: String?) {
        val bodyMap: MutableMap<String, String?> = HashMap()
        // The postback string travels under the single key postback_params, and a null value is
        // put into the map unchanged.
        bodyMap["postback_params"] = postbackParams

        RetrofitServiceFactory.createService(SearchApi::class.java)
            .postEvent(DeeplinkRegistry.handler?.getBaseUrl() + url, bodyMap as HashMap<String, Any>)
            .enqueue(ApiCallCallback())
    }
}
