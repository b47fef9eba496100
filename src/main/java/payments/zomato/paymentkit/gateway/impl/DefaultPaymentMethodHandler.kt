/*
 * Fetches the user's preferred payment method and wallet credits and hands them to a selection
 * callback. The payment providers turn the request into a form body, which is sent with consent
 * headers. The same providers map the response details back into an instrument and credits info.
 * One call is kept in a companion field shared by all instances, so a newer request cancels the
 * older one, and the cancelled call's failure is not reported.
 */
package payments.zomato.paymentkit.gateway.impl

import android.content.Context
import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.commons.paymentkitutils.PaymentCallbacks.SelectionCallback
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.common.PaymentAppsConsentManager
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.gateway.api.PaymentMethodInitiator
import payments.zomato.paymentkit.models.response.PaymentDetailsResponse
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet
import retrofit2.Call
import retrofit2.Response

/**
 * Resolves the user's preferred payment method from the backend.
 *
 * A new call cancels any stored one before it is sent.
 */
class DefaultPaymentMethodHandler : PaymentMethodInitiator {

    companion object {
        /**
         * Shared by every instance and never cleared when a call completes, so after the first
         * request each later one takes the cancel-and-resend path.
         */
        private var pendingCall: Call<PaymentDetailsResponse>? = null
    }

    override fun setDefaultPaymentMethod(
        callback: SelectionCallback,
        defaultPaymentMethodRequest: DefaultPaymentMethodRequest,
        context: Context
    ) {
        val formBody: FormBody = PaymentProviders.paymentProviders.buildDefaultMethodForm(defaultPaymentMethodRequest)
        send(formBody, callback, context)
    }

    private fun send(formBody: FormBody, callback: SelectionCallback, context: Context) {
        // Headers are read on each attempt, including the resend after a cancel.
        val consentHeaders: Map<String, String> = PaymentAppsConsentManager.getConsentHeaders(context)

        if (pendingCall == null) {
            // No call stored — create one and enqueue it.
            pendingCall = PaymentsGlobalStore.globalService.getUserDefaultPayment(formBody, consentHeaders)

            // Local copy so the null check and the enqueue see one value of the mutable field.
            val call: Call<PaymentDetailsResponse>? = pendingCall
            if (call != null) call.enqueue(object : ApiCallback<PaymentDetailsResponse>() {
                override fun onResponse(
                    call: Call<PaymentDetailsResponse>,
                    response: Response<PaymentDetailsResponse>
                ) {
                    // A successful status with an empty body is still treated as a failure.
                    if (response.isSuccessful && response.body() != null) {
                        // Missing details give a null instrument and null credits, and a missing
                        // loader flag defaults to false.
                        callback.onSelected(
                            PaymentSelection(
                                resolveInstrument(response.body()?.getDetails()?.userPreferredPayment),
                                resolveCredits(response.body()?.getDetails()?.zomatoWallet),
                                response.body()?.getDetails()?.showLoaderBeforeOrder ?: false
                            )
                        )
                    } else {
                        // Routes through onFailure with a non-null call, so the error is reported
                        // unless that call was cancelled.
                        onFailure(call, null)
                    }
                }

                override fun onFailure(call: Call<PaymentDetailsResponse>?, t: Throwable?) {
                    // A cancelled call was superseded by a newer request, so its failure is not
                    // passed to the callback.
                    if (call == null || !call.isCanceled) {
                        callback.onError("Network error")
                    }
                }
            })
        } else {
            // A call is already stored — cancel it and retry with the new body.
            val current: Call<PaymentDetailsResponse>? = pendingCall
            current?.cancel()
            pendingCall = null
            // Recurses once: with the field now null, the second pass takes the enqueue branch.
            send(formBody, callback, context)
        }
    }

    /**
     * Null input returns null without consulting the providers; resolveCredits follows the same
     * rule for the wallet.
     */
    private fun resolveInstrument(preferredPayment: UserPreferredPayment?): PaymentInstrument? {
        return if (preferredPayment == null)
            null
        else
            PaymentProviders.paymentProviders.toPreferredInstrument(preferredPayment)
    }

    private fun resolveCredits(wallet: ZWallet?): ZomatoCreditsInfo? {
        return if (wallet == null)
            null
        else
            PaymentProviders.paymentProviders.getCreditsInfo(wallet)
    }
}
