/*
 * Declares the listener interfaces that card operations use to report back: card and transaction
 * results, toggle state, plain success or failure messages, and validation responses. Each method
 * takes its data as an argument, so a caller must supply an implementation of the matching
 * interface.
 */
package com.library.zomato.zcardkit.callbacks

import payments.zomato.paymentkit.cards.request.ZomatoCard
import com.library.zomato.zcardkit.models.ZomatoTransaction
import com.library.zomato.zcardkit.network.responses.CardValidationModel

interface CardCallbacks {

    interface CardEventCallback {
        fun onCardResult(requestCode: Int, card: ZomatoCard)
        fun onTransactionResult(transaction: ZomatoTransaction)
        fun onMessage(message: String)
    }

    /**
     * Has the same card, transaction and message methods as CardEventCallback, plus onCardUpdate
     * and a separate onFailure for error messages.
     */
    interface CardActionCallback {
        fun onCardResult(requestCode: Int, card: ZomatoCard)
        fun onCardUpdate(card: ZomatoCard)
        fun onTransactionResult(transaction: ZomatoTransaction)
        fun onMessage(message: String)
        fun onFailure(message: String)
    }

    interface ToggleCallback{
        fun onToggle(active: Boolean)
        fun onMessage(message: String)
    }

    /**
     * SuccessFailureCallback, StatusCallback and ResultCallback declare the same two methods but
     * are distinct types, so an implementation of one cannot be passed where another is expected.
     */
    interface SuccessFailureCallback {
        fun onSuccess(message: String)
        fun onFailure(message: String)
    }

    interface StatusCallback {
        fun onSuccess(message: String)
        fun onFailure(message: String)
    }

    interface ResponseCallback {
        fun onResponse(response: CardValidationModel)
        fun onError(message: String)
    }

    interface ResultCallback{
        fun onSuccess(message: String)
        fun onFailure(message: String)
    }
}
