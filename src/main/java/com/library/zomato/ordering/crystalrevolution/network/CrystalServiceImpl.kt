/*
 * Implements CrystalService over a Retrofit CrystalApi built once per instance. Each method builds
 * one call and enqueues it with a private callback adapter. The adapter either unwraps the
 * response body into the caller's callback or only logs failures. fetchCrystalResponse and
 * fetchActionResponse keep their latest call in a field and cancel the previous one first. Their
 * adapters skip failure handling for cancelled calls, so a superseded request reports nothing. The
 * fire-and-forget methods (sendFeedback, sendReview, sendItemAction, sendAction) only log
 * transport failures.
 */
package com.library.zomato.ordering.crystalrevolution.network

import com.library.zomato.ordering.crystalrevolution.data.CrystalActionResponseWrapper
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponseWrapper
import com.library.zomato.ordering.crystalrevolution.data.SendInstructionsCallback
import com.library.zomato.ordering.crystalrevolution.data.InstructionCommonResponse
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.viewmodel2.CrystalCallback
import com.library.zomato.ordering.crystalrevolution.viewmodel.api.CrystalApi
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.util.NetworkUtils
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import retrofit2.Call
import retrofit2.Callback

internal class CrystalServiceImpl : CrystalService {
    private val repository: CrystalApi = CrystalApi.createApi()

    /**
     * Holds the most recent getCrystalOrder call so the next fetchCrystalResponse can cancel it;
     * it is never cleared after completion.
     */
    private var responseCall: Call<CrystalResponseWrapper>? = null

    /**
     * Holds the most recent getCrystalActions call; it is used the same way as responseCall.
     */
    private var actionCall: Call<CrystalActionResponseWrapper>? = null

    override fun sendType(tabID: String, type: String, callback: ResultCallback<Void?>) {
        val call = repository.claimOtof(tabID, type)
        // VoidResponseCallback reports onSuccess(null) for any response it receives without
        // inspecting the body.
        call.enqueue(VoidResponseCallback(callback))
    }

    override fun requestMaskedNumber(
        tabID: String,
        phoneNumber: String,
        entityType: String,
        callback: ResultCallback<MaskedNumberApiResponse?>
    ) {
        val call = repository.getMaskedNumber(tabID, phoneNumber, entityType)
        // Success needs both a successful HTTP status and a non-null body; see
        // MaskedNumberCallback.
        call.enqueue(MaskedNumberCallback(callback))
    }

    override fun sendFeedback(tabID: String, rating: Int, rateOnEmotionTag: String?) {
        // No result reaches the caller; TabAckCallback only logs failures.
        val call = repository.submitDeliveryFeedback(tabID, rating, rateOnEmotionTag)
        call.enqueue(TabAckCallback())
    }

    override fun sendReview(tabID: String, rating: Int, review: String) {
        val call = repository.rateOrder(tabID, rating, review)
        call.enqueue(ReviewAckCallback())
    }

    override fun sendItemAction(tabID: String, resId: String, itemId: String, rating: Int) {
        // The arguments go to rateDish as itemId then resId, the reverse of this method's
        // parameter order.
        val call = repository.rateDish(tabID, itemId, resId, rating)
        call.enqueue(ItemAckCallback())
    }

    override fun sendRating(tabID: String, rating: Int, callback: ResultCallback<Void?>) {
        // The rating is sent twice, once as its decimal string (4 becomes "4") and once as an Int.
        // IgnoreFailureVoidCallback never reports failure, so the callback sees only onSuccess.
        val call = repository.markOrderDelivered(tabID, rating.toString(), rating)
        call.enqueue(IgnoreFailureVoidCallback(callback))
    }

    override fun sendInstruction(
        tabID: String,
        instruction: InstructionData,
        callback: SendInstructionsCallback
    ) {
        // The single instruction is serialised to one JSON string and sent as the payload to
        // addDeliveryInstructions.
        val payload: String = ResponseParser.toJson(instruction)
        val call = repository.addDeliveryInstructions(tabID, payload)
        call.enqueue(InstructionCallback(callback))
    }

    override fun sendInstructionList(
        tabID: String,
        instructionList: List<InstructionData>,
        callback: SendInstructionsCallback
    ) {
        // The whole list is serialised as one JSON array string and goes to
        // addCookingInstructions, not to the endpoint used by sendInstruction.
        val payload: String = ResponseParser.toJson(instructionList)
        val call = repository.addCookingInstructions(tabID, payload)
        call.enqueue(InstructionListCallback(callback))
    }

    override fun sendAction(tabID: String, actionType: String) {
        val call = repository.handlePurchaseWidget(tabID, actionType)
        // ErrorLoggingCallback ignores responses and only logs failures.
        call.enqueue(ErrorLoggingCallback())
    }

    override fun fetchActionResponse(
        postbackParams: String,
        getParams: String,
        callback: CrystalCallback
    ) {
        // Cancelling the previous call keeps a stale action response from reaching a newer
        // callback. ActionResponseCallback then skips logging for that cancelled call.
        if (actionCall != null) {
            actionCall!!.cancel()
        }

        // The whole query string is decoded before it is parsed, so "a%3D1%26b%3D2" becomes
        // "a=1&b=2" before parseQueryString builds the map.
        val decodeParams: Map<String, String> = NetworkUtils.parseQueryString(
            URLDecoder.decode(
                getParams,
                StandardCharsets.UTF_8.name()
            )
        )
        actionCall = repository.getCrystalActions(postbackParams, decodeParams)
        actionCall?.enqueue(ActionResponseCallback(callback))
    }

    override fun fetchCrystalResponse(
        tabID: String,
        shouldShowSnippet: Boolean,
        shouldShowContainer: Boolean,
        interactionSource: String,
        postbackParams: String,
        callback: CrystalCallback
    ) {
        // Cancelling the previous fetch means only the latest request can call back.
        // CrystalResponseCallback drops the cancelled call's failure.
        if (responseCall != null) {
            responseCall!!.cancel()
        }
        // The boolean flags are sent as integers: true becomes 1 and false becomes 0.
        responseCall = repository.getCrystalOrder(
            tabID,
            if (shouldShowSnippet) 1 else 0,
            if (shouldShowContainer) 1 else 0,
            interactionSource,
            postbackParams
        )
        responseCall?.enqueue(CrystalResponseCallback(callback))
    }

    /**
     * Succeeds only when the response, its body and the body's crystalResponse are all non-null.
     * Any gap goes through onFailureImpl with a null throwable, so the caller gets onFailure(null)
     * unless the call was cancelled.
     */
    private class CrystalResponseCallback(private val callback: CrystalCallback) :
        ApiCallback<CrystalResponseWrapper?>() {
        override fun onResponseImpl(
            call: Call<CrystalResponseWrapper?>?,
            response: retrofit2.Response<CrystalResponseWrapper?>?
        ) {
            if (response != null) {
                val wrapper = response.body()
                if (wrapper != null) {
                    val data = wrapper.crystalResponse
                    if (data != null) {
                        callback.onSuccess(data)
                        return
                    }
                }
            }
            onFailureImpl(call, null)
        }

        override fun onFailureImpl(call: Call<CrystalResponseWrapper?>?, t: Throwable?) {
            // Cancelled calls, and calls passed in as null, are dropped without notifying the
            // caller.
            if (call != null && !(call.isCanceled)) {
                callback.onFailure(t)
            }
        }
    }

    /**
     * A non-successful status and an empty body both produce onFailure(null). Transport failures
     * pass their throwable. There is no check for cancellation.
     */
    private class MaskedNumberCallback(private val callback: ResultCallback<MaskedNumberApiResponse?>) :
        ApiCallback<MaskedNumberApiResponse?>() {
        override fun onResponseImpl(
            call: Call<MaskedNumberApiResponse?>?,
            response: retrofit2.Response<MaskedNumberApiResponse?>?
        ) {
            if (response != null) {
                val responseWrapper: retrofit2.Response<MaskedNumberApiResponse?>? =
                    if (response.isSuccessful) response else null
                if (responseWrapper != null) {
                    val body: MaskedNumberApiResponse? = responseWrapper.body()
                    if (body != null) {
                        callback.onSuccess(body)
                        return
                    }
                }
            }

            callback.onFailure(null)
        }

        override fun onFailureImpl(call: Call<MaskedNumberApiResponse?>?, t: Throwable?) {
            callback.onFailure(t)
        }
    }

    /**
     * Success needs body.instructionResponse.alertData to be non-null. A response that lacks it
     * fails with null and is not logged, while transport failures are logged and then reported.
     */
    private class InstructionCallback(private val callback: SendInstructionsCallback) :
        ApiCallback<InstructionCommonResponse?>() {
        override fun onResponseImpl(
            call: Call<InstructionCommonResponse?>?,
            response: retrofit2.Response<InstructionCommonResponse?>?
        ) {
            if (response != null) {
                val instructionResponseWrapper = response.body()
                if (instructionResponseWrapper != null) {
                    val instructionResponse =
                        instructionResponseWrapper.instructionResponse
                    if (instructionResponse != null) {
                        val alertData = instructionResponse.alertData
                        if (alertData != null) {
                            callback.onSendInstructionsSuccess(alertData)
                            return
                        }
                    }
                }
            }
            callback.onSendInstructionsFail(null)
        }

        override fun onFailureImpl(
            call: Call<InstructionCommonResponse?>?,
            t: Throwable?
        ) {
            ZCrashLogger.logException(t)
            callback.onSendInstructionsFail(t)
        }
    }

    /**
     * Follows the same unwrapping and failure rules as InstructionCallback, applied to the list
     * endpoint's response.
     */
    private class InstructionListCallback(private val callback: SendInstructionsCallback) :
        ApiCallback<InstructionCommonResponse?>() {
        override fun onResponseImpl(
            call: Call<InstructionCommonResponse?>?,
            response: retrofit2.Response<InstructionCommonResponse?>?
        ) {
            if (response != null) {
                val res = response.body()
                if (res != null) {
                    val instructionResponse = res.instructionResponse
                    if (instructionResponse != null) {
                        val alertData = instructionResponse.alertData
                        if (alertData != null) {
                            callback.onSendInstructionsSuccess(alertData)
                            return
                        }
                    }
                }
            }
            callback.onSendInstructionsFail(null)
        }

        override fun onFailureImpl(
            call: Call<InstructionCommonResponse?>?,
            t: Throwable?
        ) {
            ZCrashLogger.logException(t)
            callback.onSendInstructionsFail(t)
        }
    }

    /**
     * Reports only success. A response without crystalActionResponse, or a failure, never reaches
     * the callback, so the caller may hear nothing at all.
     */
    private class ActionResponseCallback(private val callback: CrystalCallback) :
        ApiCallback<CrystalActionResponseWrapper?>() {
        override fun onResponseImpl(
            call: Call<CrystalActionResponseWrapper?>?,
            response: retrofit2.Response<CrystalActionResponseWrapper?>?
        ) {
            if (response != null) {
                val wrapper = response.body()
                if (wrapper != null) {
                    val data = wrapper.crystalActionResponse
                    if (data != null) {
                        callback.onSuccess(data)
                    }
                }
            }
        }

        override fun onFailureImpl(
            call: Call<CrystalActionResponseWrapper?>?,
            t: Throwable?
        ) {
            // Failures of cancelled or null calls are not logged, because a new fetch cancels the
            // previous call on purpose.
            if (call != null && !(call.isCanceled)) {
                ZCrashLogger.logException(t)
            }
        }
    }

    /**
     * Calls onSuccess(null) for every response routed to onResponseImpl, without looking at status
     * or body.
     */
    private class VoidResponseCallback(private val callback: ResultCallback<Void?>) :
        ApiCallback<Any?>() {
        override fun onResponseImpl(
            call: Call<Any?>?,
            response: retrofit2.Response<Any?>?
        ) {
            callback.onSuccess(null)
        }

        override fun onFailureImpl(call: Call<Any?>?, t: Throwable?) {
            callback.onFailure(t)
        }
    }

    /**
     * Used for fire-and-forget calls: responses are ignored and failures are only logged.
     */
    private class ErrorLoggingCallback : ApiCallback<Any?>() {
        override fun onResponseImpl(
            call: Call<Any?>?,
            response: retrofit2.Response<Any?>?
        ) {
        }

        override fun onFailureImpl(call: Call<Any?>?, t: Throwable?) {
            ZCrashLogger.logException(t)
        }
    }

    /**
     * A plain Retrofit Callback rather than an ApiCallback, so onFailure receives a non-null
     * Throwable. ReviewAckCallback and ItemAckCallback behave identically.
     */
    private class TabAckCallback : Callback<Any?> {
        override fun onResponse(
            call: Call<Any?>,
            response: retrofit2.Response<Any?>
        ) {
        }

        override fun onFailure(call: Call<Any?>, t: Throwable) {
            ZCrashLogger.logException(t)
        }
    }

    private class ReviewAckCallback : Callback<Any?> {
        override fun onResponse(
            call: Call<Any?>,
            response: retrofit2.Response<Any?>
        ) {
        }

        override fun onFailure(call: Call<Any?>, t: Throwable) {
            ZCrashLogger.logException(t)
        }
    }

    private class ItemAckCallback : Callback<Any?> {
        override fun onResponse(
            call: Call<Any?>,
            response: retrofit2.Response<Any?>
        ) {
        }

        override fun onFailure(call: Call<Any?>, t: Throwable) {
            ZCrashLogger.logException(t)
        }
    }

    /**
     * The caller hears only about success. On failure it receives no call at all, so code waiting
     * for either outcome will keep waiting.
     */
    private class IgnoreFailureVoidCallback(private val callback: ResultCallback<Void?>) :
        ApiCallback<Any?>() {
        override fun onResponseImpl(call: Call<Any?>, response: retrofit2.Response<Any?>) {
            callback.onSuccess(null)
        }

        override fun onFailureImpl(call: Call<Any?>, t: Throwable) {
            // Failures are not reported to the callback.
        }
    }
}
