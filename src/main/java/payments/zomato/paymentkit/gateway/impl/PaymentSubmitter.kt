/*
 * Submits a payment. The request and instrument are resolved into a parameter map, encoded as a
 * form body, and posted with an optional installed-apps value. A PaymentStatusCallback handles the
 * reply asynchronously and turns it into the result given to the listener.
 */
package payments.zomato.paymentkit.gateway.impl

import android.content.Context
import okhttp3.FormBody
import org.json.JSONException
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentCallbacks.ResultCallback
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.gateway.api.PaymentSubmitListener
import payments.zomato.paymentkit.gateway.resolver.PaymentParamsBuilder
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Dispatches the payment submission request to the backend.
 */
class PaymentSubmitter : PaymentSubmitListener {

    @Throws(JSONException::class)
    override fun startPayment(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        makePaymentListener: ResultCallback
    ) {
        // Same resolver as the JSON serializer, so both bodies carry the same keys.
        val params: HashMap<String, String> = PaymentParamsBuilder(paymentRequest, paymentInstrument).resolve()
        val formBody: FormBody = toFormBody(params)
        val appIdentifier: String? = resolveAppIdentifier(paymentInstrument, context)
        postPayment(context, paymentRequest, formBody, appIdentifier, makePaymentListener)
    }

    /** Flattens a key-value map into a form-encoded body. */
    private fun toFormBody(params: HashMap<String, String>): FormBody {
        val builder: FormBody.Builder = FormBody.Builder()
        for (entry in params.entries) {
            PaymentProviders.addFormField(builder, entry.key, entry.value)
        }
        return builder.build()
    }

    /** Returns a value from [PaymentUtils] only for payment method types in the checkout set. */
    @Throws(JSONException::class)
    private fun resolveAppIdentifier(instrument: PaymentInstrument, context: Context): String? {
        // For method types outside the checkout set the value is null, and the service call
        // receives null.
        return if (PaymentMethodSets.checkoutMethods.contains(instrument.paymentMethodType))
            // The lookup uses the application context rather than the caller's context.
            PaymentUtils.getInstalledAppsJson(context.getApplicationContext())
        else
            null
    }

    private fun postPayment(
        context: Context,
        paymentRequest: PaymentRequest,
        formBody: FormBody,
        appIdentifier: String?,
        makePaymentListener: ResultCallback
    ) {
        // The call is enqueued and this method returns at once. The listener hears back only
        // through the callback, whether on success, backend failure or transport error.
        PaymentsGlobalStore.globalService.makePayment(formBody, appIdentifier)
            .enqueue(PaymentStatusCallback(makePaymentListener, context, paymentRequest))
    }
}
