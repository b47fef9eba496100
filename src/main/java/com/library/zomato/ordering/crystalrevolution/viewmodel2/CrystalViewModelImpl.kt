/*
 * Holds the tracking screen's state by forwarding each command to a CrystalService and turning its
 * callbacks into LiveData updates. The class acts as its own CrystalCallback for order and action
 * loads and as its own SendInstructionsCallback for instructions, so results from several requests
 * land in the same fields. Any CrystalCallback failure, from either kind of load, becomes an error
 * in crystalResponseData. Some commands send and forget, with no result observed here, while
 * others pass anonymous ResultCallbacks. Values assigned through .value must be set on the main
 * thread, whereas postValue hands the update to the main thread and can be called from any thread.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.crystalrevolution.analytics.CrystalAnalytics
import com.library.zomato.ordering.crystalrevolution.data.CallMaskingData
import com.library.zomato.ordering.crystalrevolution.data.CrystalActionResponse
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponse
import com.library.zomato.ordering.crystalrevolution.data.MqttCrystalTrackingMessage
import com.library.zomato.ordering.crystalrevolution.data.MqttCrystalTrackingMessagePayload
import com.library.zomato.ordering.crystalrevolution.data.SendInstructionsCallback
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallType
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.crystalrevolution.network.CrystalService
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.library.zomato.ordering.voip.VoipCallData
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.network.NetworkClient
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.ResultCallback
import java.io.Serializable

internal class CrystalViewModelImpl(private val dataFetcher: CrystalService) : CrystalCallback,
    CrystalViewModel, SendInstructionsCallback {

    /**
     * Public mutable backing fields, readable and writable anywhere in the module because the
     * class is internal; the overrides below expose them to the interface as read-only.
     */
    val crystalResponseData = MutableLiveData<Resource<CrystalResponse>>()
    val actionResponseData = MutableLiveData<CrystalActionResponse>()
    private val voipCallData = MutableLiveData<VoipCallData>()
    val orderStatusData = MutableLiveData<Boolean>()
    val alertData = MutableLiveData<Resource<AlertData>>()
    val callMaskingData = MutableLiveData<CallMaskingData>()
    val trackingPayloadData = MutableLiveData<MqttCrystalTrackingMessagePayload>()

    override val orderStatus: LiveData<Boolean> get() = orderStatusData

    override val callMasking: LiveData<CallMaskingData> get() = callMaskingData

    override val crystalResponse: LiveData<Resource<CrystalResponse>> get() = crystalResponseData

    override val actionResponse: LiveData<CrystalActionResponse> get() = actionResponseData

    override val alertResponse: LiveData<Resource<AlertData>> get() = alertData

    override val trackingPayload: LiveData<MqttCrystalTrackingMessagePayload>
        get() = trackingPayloadData


    override fun loadCrystalOrder(
        tabId: String, canShowAppRatingBlocker: Boolean,
        interactionSource: String
    ) {
        // The previous response's postback params go with the reload (empty before the first one);
        // they are read before the reset to a success with no data.
        val postbackParams: String = crystalResponseData.value?.data?.orderDetails?.postbackParams ?: ""
        // Setting an empty success before the request leaves observers with a state that has no
        // data until onSuccess or onFailure replaces it; a reload issued before then sends empty
        // postback params.
        crystalResponseData.value = Resource.factory.success()
        // True only when the version stored on rating dismissal equals the running app version;
        // any other stored value gives false.
        val hasUserRatedCurrentVersion = OrderPreferences.getAppRatingDismissVersion() == NetworkClient.getAppVersion()
        dataFetcher.fetchCrystalResponse(
            tabId, canShowAppRatingBlocker, hasUserRatedCurrentVersion, interactionSource, postbackParams, this
        )
    }

    /**
     * Routes by runtime type: a CrystalResponse is wrapped as a success Resource, a
     * CrystalActionResponse is stored as it is, and any other Serializable is dropped without an
     * update.
     */
    override fun onSuccess(tabResponse: Serializable) {
        when(tabResponse) {
            is CrystalResponse -> {
                crystalResponseData.value = tabResponse?.let { Resource.factory.success(tabResponse) }
            }
            is CrystalActionResponse -> {
                actionResponseData.value = tabResponse
            }
        }
    }

    /**
     * Both the order load and the action load report failures here, so a failed action fetch also
     * replaces the order state with an error holding the exception message, or a null message when
     * e is null.
     */
    override fun onFailure(e: Throwable?) {
        crystalResponseData.value = Resource.factory.error(e?.message)
    }

    override fun submitDeliveryFeedback(tabId: String, rating: Int, feedback: String?) {
        dataFetcher.sendFeedback(tabId, rating, feedback)
    }

    override fun confirmOrderDelivered(tabId: String, reason: Int) {
        // reason is passed on as the rating value. A failure publishes nothing, so orderStatus
        // keeps its previous value.
        dataFetcher.sendRating(tabId, reason, object : ResultCallback<Void?> {
            override fun onSuccess(v: Void?) {
                orderStatusData.postValue(true)
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    override fun maskCallNumber(tabId: String, phoneNumber: String, maskCallType: MaskCallType) {
        // The enum constant's name is sent as the entity type. A failure still publishes
        // CallMaskingData with a null response, so observers get an answer for the number they
        // asked about either way.
        dataFetcher.requestMaskedNumber(tabId, phoneNumber, maskCallType.name, object : ResultCallback<MaskedNumberApiResponse?> {
            override fun onSuccess(response: MaskedNumberApiResponse?) {
                callMaskingData.value = CallMaskingData(phoneNumber, response, maskCallType)
            }

            override fun onFailure(e: Throwable?) {
                callMaskingData.value = CallMaskingData(phoneNumber, null, maskCallType)
            }
        })

    }

    /**
     * Returns true only when the message was acted on: a status update, or a tracking update whose
     * JSON parses to a non-null message.
     */
    override fun handleMqttMessage(type: String, message: String?, tabId: String): Boolean {
        return when (type) {
            "order_status_updated" -> {
                orderStatusData.postValue(true)
                true
            }
            "order_tracking_updated" -> {
                // Analytics records every tracking message before parsing, using an empty string
                // when message is null.
                CrystalAnalytics.trackRiderTracking(tabId, message ?: "")
                if (message != null) {
                    // Gson throws on malformed JSON, and nothing here catches it, so the exception
                    // reaches the caller.
                    val trackingMessage: MqttCrystalTrackingMessage? = ResponseParser.getGson().fromJson(message, MqttCrystalTrackingMessage::class.java)
                    if (trackingMessage != null) {
                        trackingPayloadData.postValue(trackingMessage.mqttCrystalTrackingMessagePayload)
                        true
                    } else false
                } else false
            }
            "voip_call" -> {
                false
            }
            else -> {
                false
            }
        }
    }

    override fun rateOrder(tabId: String, rating: Int, review: String) {
        dataFetcher.sendReview(tabId, rating, review)
    }

    override fun rateDish(tabId: String, itemPosition: Int, itemId: Int, rating: Int) {
        // Both ints are sent as decimal strings, e.g. position 3 and item 42 become "3" and "42".
        dataFetcher.sendItemAction(tabId, itemPosition.toString(), itemId.toString(), rating)
    }

    override fun claimOtof(tabId: String, type: String) {
        // A successful claim refreshes observers through orderStatus and pushes the claim event to
        // CleverTap. Failures are ignored.
        dataFetcher.sendType(tabId, type, object : ResultCallback<Void?> {
            override fun onSuccess(v: Void?) {
                orderStatusData.postValue(true)
                CleverTapHelper.pushEvent(OrderAnalyticsTracker.createCleverTapEvent(CleverTapEvent.o2OtofClaimSuccessful))
            }

            override fun onFailure(e: Throwable?) {}
        })

    }

    /**
     * Both the single and the list instruction sends report here, so alertResponse cannot tell
     * which request produced an alert.
     */
    override fun onSendInstructionsSuccess(alertData: AlertData) {
        this.alertData.value = Resource.factory.success(alertData)
    }

    override fun onSendInstructionsFail(e: Throwable?) {
        alertData.value = Resource.factory.error(e?.message)
    }

    override fun sendInstruction(tabId: String, instruction: InstructionData) {
        dataFetcher.sendInstruction(tabId, instruction, this)
    }

    override fun sendInstructions(tabId: String, instructionList: List<InstructionData>) {
        dataFetcher.sendInstructionList(tabId, instructionList, this)
    }

    override fun performAction(tabId: String, actionType: String) {
        dataFetcher.sendAction(tabId, actionType)
    }

    /**
     * The result returns through onSuccess as a CrystalActionResponse, and a failure goes through
     * onFailure into crystalResponseData.
     */
    override fun fetchCrystalActions(postbackParams: String, getParams: String) {
        dataFetcher.fetchActionResponse(postbackParams, getParams, this)
    }

}
