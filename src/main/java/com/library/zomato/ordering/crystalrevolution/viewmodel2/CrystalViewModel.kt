/*
 * Defines the contract for an order tracking screen's state holder: commands that take a tab id
 * and start requests, and read-only LiveData streams on which their outcomes arrive. Only
 * handleMqttMessage returns a value, so a screen calls a command and then watches the matching
 * stream, for example crystalResponse after loadCrystalOrder or alertResponse after sending
 * instructions. Streams typed Resource carry success or error states, and the others carry plain
 * values.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel2

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.crystalrevolution.data.CallMaskingData
import com.library.zomato.ordering.crystalrevolution.data.CrystalActionResponse
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponse
import com.library.zomato.ordering.crystalrevolution.data.MqttCrystalTrackingMessagePayload
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallType
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.zomato.commons.network.Resource

interface CrystalViewModel {

    val callMasking: LiveData<CallMaskingData>
    val orderStatus: LiveData<Boolean>
    val crystalResponse: LiveData<Resource<CrystalResponse>>
    val actionResponse: LiveData<CrystalActionResponse>
    val trackingPayload: LiveData<MqttCrystalTrackingMessagePayload>
    val alertResponse: LiveData<Resource<AlertData>>

    fun loadCrystalOrder(tabId: String, canShowAppRatingBlocker: Boolean, interactionSource: String)
    fun submitDeliveryFeedback(tabId: String, rating: Int, feedback: String?)
    fun confirmOrderDelivered(tabId: String, reason: Int)
    fun maskCallNumber(tabId: String, phoneNumber: String, maskCallType: MaskCallType)
    fun rateOrder(tabId: String, rating: Int, review: String)
    fun fetchCrystalActions(postbackParams: String, getParams: String)
    fun rateDish(tabId: String, itemPosition: Int, itemId: Int, rating: Int)
    fun performAction(tabId: String, actionType: String)
    fun sendInstruction(tabId: String, instruction: InstructionData)
    fun sendInstructions(tabId: String, instructionList: List<InstructionData>)
    fun claimOtof(tabId: String, type: String)
    /**
     * Returns a Boolean telling the caller whether the message was acted on, unlike the other
     * commands, which report only through the streams.
     */
    fun handleMqttMessage(type: String, message: String?, tabId: String): Boolean

}
