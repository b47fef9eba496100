/*
 * Groups two listener contracts: one reports a selection, cancellation or error, the other a
 * payment result and a completion signal.
 */
package payments.zomato.commons.paymentkitutils

import payments.zomato.commons.model.PaymentSelection

interface PaymentCallbacks {
    interface SelectionCallback{
        fun onSelected(data: PaymentSelection)
        fun onCancel()
        fun onError(message: String?)
    }
    interface ResultCallback{
        fun onResult(result: PaymentResult)
        fun onComplete()
    }
}
