/*
 * Declares the calls the Crystal screen makes to its backend, each keyed by a tab ID except
 * fetchActionResponse, which is keyed by postback and query strings. Methods that take a
 * ResultCallback, CrystalCallback or SendInstructionsCallback report their outcome through it.
 * sendAction, sendReview, sendItemAction and sendFeedback take no callback, so callers learn
 * nothing of their result.
 */
package com.library.zomato.ordering.crystalrevolution.network

import com.library.zomato.ordering.crystalrevolution.data.SendInstructionsCallback
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.viewmodel2.CrystalCallback
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse
import com.zomato.commons.network.ResultCallback

internal interface CrystalService {
    fun sendType(tabID: String, type: String, callback: ResultCallback<Void?>)

    fun requestMaskedNumber(
        tabID: String,
        phoneNumber: String,
        entityType: String,
        callback: ResultCallback<MaskedNumberApiResponse?>
    )

    fun sendAction(tabID: String, actionType: String)

    fun sendRating(tabID: String, rating: Int, callback: ResultCallback<Void?>)

    fun sendReview(tabID: String, rating: Int, review: String)

    fun sendItemAction(tabID: String, resId: String, itemId: String, rating: Int)

    /**
     * The only call without a tab ID; getParams is a URL-encoded query string.
     */
    fun fetchActionResponse(
        postbackParams: String,
        getParams: String,
        callback: CrystalCallback
    )

    fun fetchCrystalResponse(
        tabID: String,
        shouldShowSnippet: Boolean,
        shouldShowContainer: Boolean,
        interactionSource: String,
        postbackParams: String,
        callback: CrystalCallback
    )

    /**
     * rateOnEmotionTag may be null and is passed through as is.
     */
    fun sendFeedback(tabID: String, rating: Int, rateOnEmotionTag: String?)

    fun sendInstruction(
        tabID: String,
        instruction: InstructionData,
        callback: SendInstructionsCallback
    )

    fun sendInstructionList(
        tabID: String,
        instructionList: List<InstructionData>,
        callback: SendInstructionsCallback
    )
}
