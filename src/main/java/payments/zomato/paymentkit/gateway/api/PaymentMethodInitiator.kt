package payments.zomato.paymentkit.gateway.api

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentCallbacks.SelectionCallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

/** Fetches the user's preferred payment method from the backend. */
interface PaymentMethodInitiator {
    /**
     * The result arrives asynchronously through the SelectionCallback, as either onSelected or
     * onError.
     */
    fun setDefaultPaymentMethod(
        callback: SelectionCallback,
        request: DefaultPaymentMethodRequest,
        context: Context
    )
}
