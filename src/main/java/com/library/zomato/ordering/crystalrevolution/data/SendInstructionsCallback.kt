/*
 * Gets the result of sending instructions: an AlertData on success, or a Throwable that may be
 * null on failure.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData

interface SendInstructionsCallback {

    fun onSendInstructionsSuccess(alertData: AlertData)
    fun onSendInstructionsFail(throwable: Throwable?)
}
