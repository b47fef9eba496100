/*
 * Public entry point that apps use for payments: it opens the payment-options screen, turns the
 * screen's result into a PaymentInstrument, then prepares, hashes or starts a payment and reads
 * back its status. Every public method first calls refreshSession, which pushes this instance's
 * token, country, service type and tracker into the shared PaymentsGlobalStore. Work on payments
 * is passed to PaymentProviders.upiProviders, and PaymentRequest objects are built from the
 * caller's pre-order data plus this SDK's serviceType and countryId. The constructor also fires an
 * async init call whose consent data is stored when it arrives.
 */
package payments.zomato.paymentkit.paymentszomato.sdk

import android.content.Context
import android.content.Intent
import okhttp3.FormBody
import payments.zomato.clientbridge.PaymentsTracker
import payments.zomato.clientbridge.TokenFetcher
import payments.zomato.commons.paymentkitutils.PaymentCallbacks
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.network.ApiCallback
import payments.zomato.network.ApiResponse2
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentAppsConsentManager
import payments.zomato.paymentkit.common.getBaseUrl
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.models.countryconsent.ConsentInitResponse
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageTypes
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.tracking.PaymentEvents
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import retrofit2.Call
import retrofit2.Response

open class PaymentSdk {
    /**
     * Only the application context is kept, so any method that needs an Activity must resolve it
     * from the context passed to that call.
     */
    private val context: Context

    /**
     * The value "RECHARGE" makes refreshSession skip global setup; the value is also copied into
     * every PaymentRequest.
     */
    private val serviceType: String

    private val countryId: String

    /**
     * Kept for the life of this instance and passed again to PaymentsGlobalStore on each refresh.
     */
    private val accessToken: String

    private val tracker: PaymentsTracker?

    private val accessTokenFetcher: TokenFetcher

    /**
     * Initialise the PaymentSdk.
     * @param ctx Context
     * @param serviceType Service Type; the payment globals are not initialised for RECHARGE.
     * @param countryId Country Id you are to use PAS Sdk currently.
     * @param accessToken Access token will be stored for the lifecycle of Payments Sdk.
     * @param accessTokenFetcher Access token provider for PAS Sdk.
     * @param tracker Event tracker for PAS Sdk.
     */
    constructor(
        ctx: Context,
        serviceType: String,
        countryId: String,
        accessToken: String,
        accessTokenFetcher: TokenFetcher,
        tracker: PaymentsTracker? = null
    ) {
        // The application context is stored so that no caller's Activity is held beyond a single
        // call.
        this.context = ctx.applicationContext
        this.serviceType = serviceType
        this.countryId = countryId
        this.accessTokenFetcher = accessTokenFetcher
        this.accessToken = accessToken
        this.tracker = tracker

        // Order matters: loadPaymentMethods uses PaymentsGlobalStore.globalService, which
        // refreshSession sets up.
        refreshSession()
        loadPaymentMethods(this.context)
    }

    /**
     * @param businessActivityContext Context
     * @param paymentMethodRequest request passed on to the payment options screen.
     * @return Intent for navigating to manage payment options activity.
     */
    fun getManagePaymentsIntent(
        businessActivityContext: Context,
        paymentMethodRequest: PaymentMethodRequest
    ): Intent? {

        // Re-initialising on each call keeps the shared global store on this instance's settings,
        // even if another instance has changed them since.
        refreshSession()

        val activity = businessActivityContext.findActivity()

        // A context that unwraps to no Activity, such as the application context, fails fast with
        // an exception.
        if (activity == null) {
            throw RuntimeException("[CRASH] Activity context not provided")
        }

        PaymentEvents.trackManagePaymentOptionsTapped()
        // The page type MANAGE and the request travel to PaymentOptionsActivity as extras under
        // these two keys.
        return Intent(activity, PaymentOptionsActivity::class.java).apply {
            putExtra("page_option_page_type", PaymentOptionsPageTypes.MANAGE)
            putExtra("payment_method_request", paymentMethodRequest)
        }
    }

    /**
     * @param defaultPaymentMethod callback for the default payment method selection.
     * @param defaultPaymentMethodRequest request for the default payment method.
     */
    fun setDefaultPaymentMethod(
        defaultPaymentMethod: PaymentCallbacks.SelectionCallback,
        defaultPaymentMethodRequest: DefaultPaymentMethodRequest
    ) {
        refreshSession()
        defaultPaymentMethod.onCancel()
        // Delegates with the stored application context rather than an Activity.
        PaymentProviders.upiProviders.setDefaultPaymentMethod(defaultPaymentMethod, defaultPaymentMethodRequest, context)
    }

    /**
     * @param businessActivityContext provides context for Activity.
     * @param paymentMethodRequest request passed on to the payment options screen.
     * @return Intent for navigating to select payment options activity.
     */
    fun getSelectPaymentIntent(
        businessActivityContext: Context,
        paymentMethodRequest: PaymentMethodRequest
    ): Intent? {
        refreshSession()

        val activity = businessActivityContext.findActivity()

        if (activity == null) {
            throw RuntimeException("[CRASH] Activity context not provided")
        }

        // Same as the manage intent, but with the SELECT page type and no tracking event.
        return Intent(activity, PaymentOptionsActivity::class.java).apply {
            putExtra("page_option_page_type", PaymentOptionsPageTypes.SELECT)
            putExtra("payment_method_request", paymentMethodRequest)
        }
    }

    /**
     * @param data Result intent whose extras hold the selected payment method.
     * @return PaymentInstrument which is complete type of payment method that user selected.
     */
    fun getPaymentInstrument(data: Intent): PaymentInstrument? {
        refreshSession()

        // Missing extras throw, so a null result can come only from one of the converters below.
        val bundle =
            data.extras ?: throw RuntimeException("[CRASH] extras data not present in getPaymentInstrument")

        // Keys are checked in this order and the first one present wins; e.g. a bundle holding
        // both "saved_card" and "upi_data" yields a card instrument. The casts are unchecked, so a
        // value of the wrong type throws ClassCastException.
        when {
            bundle.containsKey("saved_card") -> {
                val card: ZCard = bundle.getSerializable("saved_card") as ZCard
                return PaymentProviders.paymentProviders.toCardInstrument(card)
            }

            bundle.containsKey("saved_bank") -> {
                val netBank: ZBank = bundle.getSerializable("saved_bank") as ZBank
                // "saved_bank" goes through toBankInstrument2 while "bank_transfer" below uses
                // toBankInstrument, although both carry a ZBank.
                return PaymentProviders.paymentProviders.toBankInstrument2(netBank)
            }

            bundle.containsKey("bank_transfer") -> {
                val bankAccount: ZBank = bundle.getSerializable("bank_transfer") as ZBank
                return PaymentProviders.paymentProviders.toBankInstrument(bankAccount)
            }

            bundle.containsKey("linked_wallet") -> {
                val wallet: ZWallet = bundle.getSerializable("linked_wallet") as ZWallet
                return PaymentProviders.paymentProviders.toInstrument(wallet)
            }

            bundle.containsKey("upi_data") -> {
                val upiData: ZUpi = bundle.getSerializable("upi_data") as ZUpi
                return PaymentProviders.paymentProviders.toUpiInstrument(upiData)
            }

            bundle.containsKey("upi_collect") -> {
                val upiData: ZUPICollect = bundle.getSerializable("upi_collect") as ZUPICollect
                return PaymentProviders.paymentProviders.toUpiCollectInstrument(upiData)
            }

            bundle.containsKey("generic_payment_method") -> {
                val subtype: Subtype = bundle.getSerializable("generic_payment_method") as Subtype
                return PaymentProviders.paymentProviders.toSubtypeInstrument(subtype)
            }

            else -> throw RuntimeException("[CRASH] extras data not present in getPaymentInstrument")
        }
    }

    /**
     * Prepares the payment with the given instrument before the order is placed.
     */
    fun preparePayment(
        businessActivityContext: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest
    ): CheckoutState {
        refreshSession()

        val activity = businessActivityContext.findActivity()

        if (activity == null) {
            throw RuntimeException("[CRASH] Activity context not provided")
        }

        preOrderPaymentRequest.run {
            // Named arguments copy the pre-order fields; orderId and paymentsHash are left out,
            // since only makePayment supplies them.
            val request = PaymentRequest(
                amount = amount,
                phone = phone,
                cityId = cityId,
                address = address,
                cityName = cityName,
                promoCode = promoCode,
                email = email,
                resCFT = resCFT,
                credits = credits,
                serviceType = this@PaymentSdk.serviceType,
                countryId = this@PaymentSdk.countryId
            )

            // return inside the inline run block returns from preparePayment itself.
            return PaymentProviders.upiProviders.createPaymentTask(activity, request, paymentInstrument)
        }
    }

    /**
     * Builds the same request as preparePayment but needs no Activity, and returns the string
     * built by buildPaymentJson.
     */
    fun getPaymentHash(
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest
    ): String {
        refreshSession()

        preOrderPaymentRequest.run {
            val request = PaymentRequest(
                amount = amount,
                phone = phone,
                cityId = cityId,
                address = address,
                cityName = cityName,
                promoCode = promoCode,
                email = email,
                resCFT = resCFT,
                credits = credits,
                serviceType = this@PaymentSdk.serviceType,
                countryId = this@PaymentSdk.countryId
            )

            return PaymentProviders.upiProviders.buildPaymentJson(request, paymentInstrument)
        }
    }

    /**
     * Makes the payment of a placed order with the given instrument.
     * @see PaymentCallbacks.ResultCallback
     */
    fun makePayment(
        businessActivityContext: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        postOrderPaymentRequest: PostOrderPaymentRequest,
        makePayment: PaymentCallbacks.ResultCallback
    ) {
        refreshSession()

        val activity = businessActivityContext.findActivity()

        if (activity == null) {
            throw RuntimeException("[CRASH] Activity context not provided")
        }

        preOrderPaymentRequest.run {
            // Positional arguments must follow PaymentRequest's parameter order; orderId and
            // paymentsHash come from the post-order request, everything else from the pre-order
            // one.
            val request = PaymentRequest(
                postOrderPaymentRequest.orderId,
                amount,
                postOrderPaymentRequest.paymentsHash,
                phone,
                cityId,
                address,
                cityName,
                promoCode,
                email,
                resCFT,
                credits,
                this@PaymentSdk.serviceType,
                this@PaymentSdk.countryId
            )

            makePayment.onComplete()
            // The outcome is reported through the same callback, which is passed along.
            PaymentProviders.upiProviders.startPayment(activity, request, paymentInstrument, makePayment)
        }
    }

    // Parser function that transforms intent to PaymentResult
    fun parsePaymentResult(data: Intent): PaymentResult {
        refreshSession()

        val bundle = data.extras

        if (bundle != null) {
            // The default of null means a missing key gives null rather than an empty string.
            val statusString = bundle.getString("status", null)

            val message = bundle.getString("message", null)

            return if (statusString != null) {
                // valueOf needs the exact, case-sensitive enum constant name: "unknown" maps to
                // PaymentCompleteStatus.unknown, while a name not in the enum throws
                // IllegalArgumentException.
                PaymentResult(status = PaymentCompleteStatus.valueOf(statusString), message = message)
            } else {
                // With no status the message is dropped, even if one is present.
                PaymentResult(status = PaymentCompleteStatus.unknown)
            }
        }

        return PaymentResult(status = PaymentCompleteStatus.unknown)
    }

    /**
     * Builds a Retrofit instance for the base URL derived from the context and re-initialises the
     * globals on every call; for "RECHARGE" it does nothing and leaves whatever the store already
     * holds.
     */
    private fun refreshSession() {
        if (serviceType != "RECHARGE") {
            val retrofit = RetrofitProvider.getRetrofit(getBaseUrl(context))
            PaymentsGlobalStore.initializeGlobals(retrofit, accessTokenFetcher, countryId, accessToken, serviceType, tracker)
        }
    }

    private fun loadPaymentMethods(context: Context) {
        // Fire-and-forget: the request is enqueued with an empty form body, and the constructor
        // returns before any response arrives.
        PaymentsGlobalStore.globalService.init(FormBody.Builder().build()).enqueue(PaymentMethodsCallback(context))
    }

    /**
     * Static nested class that holds only the application context handed in by the constructor.
     */
    private class PaymentMethodsCallback(private val context: Context) :
        ApiCallback<ApiResponse2<ConsentInitResponse>>() {
        override fun onResponse(
            call: Call<ApiResponse2<ConsentInitResponse>>,
            response: Response<ApiResponse2<ConsentInitResponse>>?
        ) {
            // A null response or a null body is sent to onFailure; `return onFailure(...)` returns
            // Unit and ends onResponse.
            val it: ApiResponse2<ConsentInitResponse> = response?.body() ?: return onFailure(
                call,
                null
            )
            val data: ConsentInitResponse = it.data ?: return onFailure(call, null)
            // Consent data is stored only when the body's data field is non-null.
            PaymentAppsConsentManager.storeInitData(data, context)
        }

        override fun onFailure(
            call: Call<ApiResponse2<ConsentInitResponse>>,
            throwable: Throwable?
        ): Unit = Unit
    }

    /**
     * Fixed values that identify the SDK.
     */
    companion object {

        fun getSdkName(): String = "zomato_pas_android_sdk"

        fun getSdkVersionCode(): Int = 71

        fun getSdkVersionName(): String = "0.7.1"

    }
}
