/*
 * Runs a food-order cart from editing to payment confirmation. Each cart change calls
 * startCalculateJob, which sends the cleaned-up order to the calculate API on an IO coroutine. The
 * payments kit then picks a default instrument, and processCalculateCart folds the server reply
 * into tip, on-time-or-free, credits and promo state before posting CartData. makeOrder checks
 * payment eligibility, places the order, hands the result to the payments kit and polls order
 * status until it reads success or failure. Views observe the LiveData fields, and the shared
 * model doubles as the CartRepository2 delegate, so its interface members read and write that
 * shared state.
 */
package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.R
import com.library.zomato.ordering.analytics.CartAnalytics
import com.zomato.commons.helpers.AppPreferences
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.PromoOrderItem
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.network2.CartRequestBuilder
import com.library.zomato.ordering.menucart.datafetcher.CalculateCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderRequestBody
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.OrderAnalytics
import com.library.zomato.ordering.utils.OrderUtils
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.ui.android.analytics.AnalyticsHelper
import com.zomato.ui.lib.data.action.AlertActionData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallbacks
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * The shared model is both a constructor field and the CartRepository2 delegate, so interface
 * members reached through delegation see the same state as sharedModel. With a null
 * coroutineScope, launchOnMain and launchWithHandler return null and no API or payment work runs.
 */
class CartRepoImpl(
    paymentSDKClient: ZomatoPaymentKit,
    private val sharedModel: CartRepository2,
    private val coroutineScope: CoroutineScope? = null
) : CartRepository, CartRepository2 by sharedModel {

    /**
     * Carries the place-order flow: loading when the request starts, success only after polling
     * confirms payment, and error from postError.
     */
    val makeOrderLiveData: MutableLiveData<NetworkResource<MakeOnlineOrderResponse>> =
        MutableLiveData()
    /**
     * Gets success from updateCartData and an empty error from postCartError.
     */
    val calculateCartLiveData: MutableLiveData<Resource<CalculateCart>> = MutableLiveData()
    /**
     * Holds an activity intent paired with a request code: 902 for a payment redirect before
     * ordering, 903 for a pending payment.
     */
    val paymentIntentLiveData: MutableLiveData<Pair<Intent, Int>> = MutableLiveData()
    val loadingLiveData = MutableLiveData(false)
    /**
     * Holds the repo's local copy of the order: dishes, tip, on-time-or-free, gold and bill
     * totals. It is synced from each successful calculate reply.
     */
    internal val localOrderMaintainer = LocalOrderMaintainer()
    /**
     * Wraps the calculate and place-order fetchers; fetchCart and fetchOrder are called from IO
     * coroutines here.
     */
    internal val cartApi = CartRequestBuilder(
        CalculateCartDataFetcher(),
        MakeOrderDataFetcher()
    )
    /**
     * True until the first calculate reply has been processed. It gates the first-load analytics
     * in updateCartData and logCartEvent.
     */
    override var isFresh = true
    /**
     * Display text of the "grand_total" bill row; it is written only by updateGrandTotal.
     */
    override var grandTotalDisplay: String = ""
        private set
    override val cartLiveData = MutableLiveData<CartData>()
    override val promoResetEvent = SingleLiveEvent<Void?>()
    override val tipResetEvent = SingleLiveEvent<Void?>()
    /**
     * Triple of unavailable items (null for code 8), the server code and its message, consumed by
     * onNonAvailableItemsAction.
     */
    override val nonAvailableItemsLiveData = MutableLiveData<Triple<List<NonAvailableOrderItem.Container>?, Int, String>>()
    override val messageLiveData = MutableLiveData<Event<String>>()
    override val alertLiveData = MutableLiveData<Event<Pair<String, AlertActionData>>>()
    /**
     * Any uncaught exception in a calculate coroutine ends as an error value on
     * calculateCartLiveData.
     */
    private val calculateErrorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        postCartError(OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API)
    }
    /**
     * Any uncaught exception in the order coroutine goes to postError with its message. A non-null
     * String is then replaced by DEFAULT_ERROR.
     */
    private val paymentErrorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        postError(throwable.message)
    }
    /**
     * Passed into buildCartRequest so the request can read the shared model and this repo's
     * addressId.
     */
    internal val cartDataProvider = com.library.zomato.ordering.menucart.repo.CartDataProviderImpl(this, sharedModel)

    /**
     * Only the latest calculate and order jobs are kept; starting a new one cancels the previous
     * one.
     */
    private var calculateJob: Job? = null
    private var makeOrderJob: Job? = null
    private var orderStatusPoller: OrderStatusPoller? = null
    /**
     * Starts as the constructor client and can be replaced through setPaymentClient. Each payment
     * step reads it once into a local.
     */
    private var paymentClient: ZomatoPaymentKit = paymentSDKClient
    /**
     * Set by startPayment and kept for the success posted after polling.
     */
    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null
        private set
    override var contactId: String? = null
    override var instructionData: String? = null
    override var instructionPostbackParams: String? = null
    override var expectedDeliveryTime: String? = null
    /**
     * Last RunnrTip the server returned; null means the current cart has no tip section.
     */
    private var runnrTip: RunnrTip? = null
    override var specialInstructions: SpecialInstructions? = null
    override var selectedOrderItem: OrderItem? = null
    override var grandTotal = 0.0
        private set
    /**
     * Makes saveTipShownEvent fire at most once for the lifetime of this repo.
     */
    private var isSaveTipTracked = false
    /**
     * Null means no tip is known. A non-zero value survives recalculation, while null or 0.0 falls
     * back to the server's default tip.
     */
    private var tipAmount: Double? = null
    /**
     * Null until the first server checkbox value or a user toggle. Once set, updateCartData writes
     * it back into every reply, so the user's choice wins.
     */
    private var isSaveTipChecked: Boolean? = null

    override val cartData: LiveData<CartData>
        get() = cartLiveData

    /**
     * Reads the subtotal row from the local order copy, not from the last reply.
     */
    override val orderItem: OrderItem?
        get() = localOrderMaintainer.utility.subTotal2

    /**
     * Only when online payment is allowed, the cart is rebuilt from the init model's order. Dishes
     * with quantity 0 or less are dropped, so [2×A, 0×B] leaves only A.
     */
    init {
        if (isOnlinePaymentAllowed) {
            cartMap.clear()
            initModel.order?.dishes
                ?.filter { it.quantity > 0 }
                ?.forEach { addOrderItem(it) }
            // Starts the calculate chain with the postback params the screen was opened with.
            postbackParams = initModel.postbackParams
        }
    }

    fun setPaymentClient(client: ZomatoPaymentKit) {
        paymentClient = client
    }

    fun getDishes(): ArrayList<OrderItem>? {
        return localOrderMaintainer.utility.dishes
    }

    /**
     * Stops calculate, order and polling work, then cancels the whole scope context. Coroutines
     * launched on that scope afterwards are cancelled at once, so call this only when the cart is
     * done.
     */
    override fun cancelJobs() {
        calculateJob?.cancel()
        makeOrderJob?.cancel()
        orderStatusPoller?.stop()
        coroutineScope?.coroutineContext?.cancel()
    }

    /**
     * Used for payments-kit calls made from IO coroutines, such as fetchDefaultPaymentMethod and
     * startPayment, which switch to Main.
     */
    internal fun launchOnMain(block: suspend () -> Unit): Job? {
        return coroutineScope?.launch(Dispatchers.Main) { block() }
    }

    /**
     * IO work whose failures go to the given handler; it returns null when no scope was supplied.
     */
    private fun launchWithHandler(handler: CoroutineContext.Element, block: suspend () -> Unit): Job? {
        return coroutineScope?.launch(Dispatchers.IO + handler) { block() }
    }

    /**
     * Posts an error with no payload; the code given to this method is not sent on.
     */
    private fun postCartError(errorCode: OrderCustomErrorCodes) {
        calculateCartLiveData.postValue(Resource.error())
    }

    /**
     * Re-sends the current cart for pricing. Called after every item, promo, tip, on-time-or-free,
     * credits or donation change, and cancels any calculation still in flight so only the newest
     * reply is applied.
     */
    override fun startCalculateJob() {
        calculateJob?.cancel()
        val job = launchWithHandler(calculateErrorHandler) {
            // Pushes cartMap and the gold plan into localOrderMaintainer before the cleaned-up
            // order is serialised, so the request reflects the latest edits.
            updateDishesAndGold()
            handleCalculateResult(
                cartApi.fetchCart(
                    cartApi.buildCartRequest(
                        MenuCartHelper.toJson(localOrderMaintainer.getCleanedUpOrder(isGoldApplied)),
                        postbackParams,
                        cartDataProvider
                    )
                )
            )
        }
        calculateJob = job
        job?.start()
    }

    /**
     * ERROR and a SUCCESS without payments data both end as a cart error. Other statuses are
     * ignored.
     */
    internal fun handleCalculateResult(resource: NetworkResource<CalculateCart>) {
        when (resource.status) {
            NetworkResource.Status.ERROR -> postCartError(OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API)
            NetworkResource.Status.SUCCESS -> {
                val calculateCart = resource.data
                calculateCart?.paymentsData?.let { paymentsData ->
                    paymentDataProvider.paymentsData = paymentsData
                    launchOnMain { fetchDefaultPaymentMethod(calculateCart, paymentsData) }
                } ?: postCartError(OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_PAYMENTS_NULL)
            }
            else -> {}
        }
    }

    /**
     * Asks the payments kit for a default instrument built from the calculate reply's payments
     * data, with its numbers and flags sent as strings. Only onSelected continues to
     * processCalculateCart. onError posts a cart error, and onCancel leaves calculateCartLiveData
     * unchanged.
     */
    internal fun fetchDefaultPaymentMethod(calculateCart: CalculateCart, paymentsData: PaymentsData) {
        val client = paymentClient
        val callback = object : PaymentCallbacks.SelectionCallback {
            override fun onSelected(defaultPaymentInformation: PaymentSelection) {
                // A null instrument keeps the previously chosen one. The credits info and flag
                // below are overwritten even when null or false.
                defaultPaymentInformation.instrument?.let {
                    paymentDataProvider.paymentInstrument = it
                }
                zomatoCreditsProvider.zomatoCreditsInfo = defaultPaymentInformation.creditsInfo
                zomatoCreditsProvider.isZCreditsApplied = defaultPaymentInformation.useCredits
                processCalculateCart(calculateCart)
            }

            override fun onError(message: String?) {
                postCartError(OrderCustomErrorCodes.TEMP_CART_ERROR_PAYMENTS_SDK_DEFAULT)
            }

            override fun onCancel() {}
        }
        client.setDefaultPaymentMethod(
            callback,
            DefaultPaymentMethodRequest(
                paymentsData.amount.toString(),
                paymentsData.onlinePaymentFlag.toString(),
                paymentsData.paymentMethodID,
                paymentsData.paymentMethodType,
                paymentsData.criteria,
                paymentsData.phone,
                paymentsData.forceActiveCheck.toString(),
                paymentsData.creditsUsed.toString(),
                paymentsData.cityId.toString(),
                paymentsData.additionalParams
            )
        )
    }

    /**
     * Applies a priced reply in order: postback params, promo tracking, voucher update,
     * code-specific messages, then CartData or an error, followed by first-load logging and
     * page-loaded analytics.
     */
    private fun processCalculateCart(calculateCart: CalculateCart) {
        // Each reply's postback params are sent with the next calculate or order request.
        postbackParams = calculateCart.postbackParams
        val code = calculateCart.code
        val message = calculateCart.message
        val status = calculateCart.status
        val order = calculateCart.order
        val promoCode = calculateCart.promoCodeData?.code ?: ""
        // Tracks a promo only when the server returns a non-empty code that differs from the
        // stored voucher. This must run before updateVoucherCode below overwrites the stored
        // value.
        if (promoProvider.voucherCode != promoCode && !TextUtils.isEmpty(promoCode)) {
            CartAnalytics.trackEvent(
                CartAnalytics.promoAppliedEvent,
                resId.toString(),
                cartItemsTotal.toString(),
                promoProvider.voucherCode,
                "",
                paymentDataProvider.selectedPaymentType,
                calculateCart.promoCodeData?.state ?: "",
                if (promoProvider.isPromoTyped) "1" else "0",
                calculateCart.promoCodeData?.title?.text ?: "",
                prefixEventName = isPickupMode
            )
            trackPromoApplied(calculateCart.promoCodeData.state.equals("applied"), message)
        }
        promoProvider.updateVoucherCode(promoCode)
        if (!TextUtils.isEmpty(promoCode) && isVoucherCodeEmpty()) {
            val eventValues = HashMap<String, Any>()
            eventValues["code"] = promoCode
            AnalyticsHelper.trackEvent(
                AnalyticsEvent.builder()
                    .setEventName("fb_mobile_spent_credits")
                    .setEventData(eventValues)
                    .setFirebaseEnabled(true)
                    .build()
            )
        }
        // Server codes pick the side effect. 8 and 3 report unavailable items (3 with the item
        // list), 4 and 5 clear the voucher, 12 shows a message, and 14–16 show an alert. Codes
        // 3–12 act only when a message is present.
        if (code == 8 && !TextUtils.isEmpty(message)) {
            nonAvailableItemsLiveData.postValue(Triple(null, code, message))
        } else if (code == 3 && !TextUtils.isEmpty(message)) {
            nonAvailableItemsLiveData.postValue(Triple(calculateCart.itemsNotAvailable, code, message))
        } else if (code == 4 && !TextUtils.isEmpty(message)) {
            promoProvider.updateVoucherCode("")
            if (!TextUtils.isEmpty(promoProvider.promoCodeEntered)) {
                OrderAnalyticsTracker.trackPromoCodeApplied(
                    promoProvider.promoCodeEntered,
                    promoProvider.isPromoTyped,
                    false,
                    message,
                    0.0
                )
                OrderAnalyticsTracker.trackSdkRoutedToggleEvent(resId, promoProvider.promoCodeEntered, false)
            }
        } else if (code == 5 && !TextUtils.isEmpty(message)) {
            promoProvider.updateVoucherCode("")
        } else if (code == 12 && !TextUtils.isEmpty(message)) {
            messageLiveData.postValue(Event(message))
        } else if (code == 14 || code == 15 || code == 16) {
            alertLiveData.postValue(Event(Pair(message, calculateCart.popup)))
        }
        // Success needs status "success" in any case, plus total and subtotal2 lists that are
        // non-empty with a non-null first entry. Example: status "SUCCESS" with total [null] posts
        // an error.
        if ("success".equals(status, ignoreCase = true) && order != null &&
            order.total != null && order.total.size > 0 && order.total[0] != null &&
            order.subtotal2 != null && order.subtotal2.size > 0 && order.subtotal2[0] != null
        ) {
            updateCartData(calculateCart)
        } else if (code != 3 && code != 8) {
            // Codes 3 and 8 post no error, because the unavailable-items message already covers
            // them.
            postCartError(OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_CODE)
        }
        // logCartEvent runs while isFresh is still true, so the first load is reported as fresh
        // before the flag is cleared.
        if (isFresh) {
            logCartEvent()
        }
        if (isFresh) {
            isFresh = false
        }
        // This is the page-loaded analytics method with the same name as the parameter, and it
        // runs for every reply.
        calculateCart(calculateCart)
    }

    /**
     * Call with PAYMENT_ELIGIBILITY first. The kit either returns a redirect intent or, when
     * active, re-enters with MAKE_ORDER. Other states do nothing.
     */
    override fun makeOrder(forceOrder: Boolean, orderStates: OrderStates) {
        // Throws on the caller's thread, before any coroutine starts, when no instrument has been
        // chosen yet.
        val instrument = paymentDataProvider.paymentInstrument
            ?: throw IllegalStateException(OrderCustomErrorCodes.PAYMENTS_SDK_RETURNS_NULL.errorMessage())
        makeOrderJob?.cancel()
        val job = launchWithHandler(paymentErrorHandler) {
            val preOrderPaymentRequest = getPreOrderPaymentRequest()
            // Computed for every state; only the MAKE_ORDER branch sends it, as payment_info.
            val paymentToken =
                paymentClient.getPaymentHash(instrument, preOrderPaymentRequest)
            when (orderStates) {
                OrderStates.PAYMENT_ELIGIBILITY -> {
                    // Uses the same pre-order request that getPaymentHash received, so eligibility
                    // and payment see identical amounts.
                    val redirectResult = paymentClient.preparePayment(
                        paymentClient.context,
                        instrument,
                        preOrderPaymentRequest
                    )

                    if (!redirectResult.active) {
                        // Request code 902 lets the screen tell this redirect apart from the
                        // pending-payment intent posted with 903.
                        paymentIntentLiveData.postValue(Pair(redirectResult.redirect!!.intent, 902))
                    } else {
                        // The nested call replaces makeOrderJob with a new coroutine on
                        // coroutineScope, which is not a child of the current coroutine.
                        makeOrder(forceOrder, OrderStates.MAKE_ORDER)
                    }
                }

                OrderStates.MAKE_ORDER -> {
                    // Loading is posted before the request so the screen blocks repeat taps while
                    // the order is placed.
                    makeOrderLiveData.postValue(NetworkResource.loading())
                    loadingLiveData.postValue(true)
                    val paramHashMap = HashMap<String, String>()
                    // Builds the full order parameter map, including the order JSON and
                    // total_amount.
                    addCartParams(paramHashMap)
                    if (forceOrder) {
                        // Marks the order as forced by the user.
                        paramHashMap["user_forced"] = "1"
                    }
                    paramHashMap["payment_info"] = paymentToken
                    val data = MakeOrderRequestBody(paramHashMap)

                    val response = cartApi.fetchOrder(data)
                    handleOrderResponse(instrument, response, preOrderPaymentRequest)
                }

                else -> {}
            }
        }
        makeOrderJob = job
        job?.start()
    }

    /**
     * Needs paymentsData to be set, because amount is read with a non-null assertion.
     * handleCalculateResult stores it on every successful reply that has payments data.
     */
    private fun getPreOrderPaymentRequest(): PreOrderPaymentRequest {
        return PreOrderPaymentRequest(
            paymentDataProvider.paymentsData!!.amount.toString(),
            paymentDataProvider.paymentsData?.phone,
            paymentDataProvider.paymentsData?.let { it.cityId.toString() },
            paymentDataProvider.paymentsData?.address,
            paymentDataProvider.paymentsData?.cityName,
            paymentDataProvider.paymentsData?.promoCode,
            paymentDataProvider.paymentsData?.email,
            paymentDataProvider.paymentsData?.let { it.resCft.toString() },
            paymentDataProvider.paymentsData?.let { it.creditsUsed.toString() }
        )
    }

    internal fun getPostOrderPaymentRequest(orderId: String, paymentHash: String): PostOrderPaymentRequest {
        return PostOrderPaymentRequest(orderId, paymentHash)
    }

    /**
     * Only a SUCCESS whose body status is "success" in any case moves on to payment. Any other
     * body is passed to postError as the response object itself, not replaced by DEFAULT_ERROR.
     */
    private fun handleOrderResponse(
        paymentInstrument: PaymentInstrument,
        networkResource: NetworkResource<MakeOnlineOrderResponse>,
        preOrderPaymentRequest: PreOrderPaymentRequest
    ) {
        when (networkResource.status) {
            NetworkResource.Status.ERROR -> postError(networkResource.message)

            NetworkResource.Status.SUCCESS -> {
                networkResource.data
                    ?.takeIf { it.status?.equals("success", ignoreCase = true) == true }
                    ?.let { makeOnlineOrderResponse ->
                        launchOnMain {
                            // A null order ID becomes an empty string in the post-order request.
                            startPayment(
                                makeOnlineOrderResponse,
                                paymentInstrument,
                                preOrderPaymentRequest,
                                getPostOrderPaymentRequest(
                                    makeOnlineOrderResponse.orderID ?: "",
                                    makeOnlineOrderResponse.paymentsHash
                                )
                            )
                        }
                    } ?: postError(networkResource.data)
            }

            else -> {}
        }
    }

    /**
     * Stores the order response, then lets the kit run the payment and report back through the
     * result callback.
     */
    internal fun startPayment(
        makeOnlineOrderResponse: MakeOnlineOrderResponse,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        postOrderPaymentRequest: PostOrderPaymentRequest
    ) {
        this.makeOnlineOrderResponse = makeOnlineOrderResponse
        val client = paymentClient
        client.makePayment(
            client.context,
            paymentInstrument,
            preOrderPaymentRequest,
            postOrderPaymentRequest,
            object : PaymentCallbacks.ResultCallback {
                override fun onResult(paymentCompletedInfo: PaymentResult) {
                    // Success, failed and unknown all go to status polling, so the order status
                    // decides the outcome.
                    when (paymentCompletedInfo.status) {
                        PaymentCompleteStatus.success, PaymentCompleteStatus.failed, PaymentCompleteStatus.unknown -> handleCalculateCartResponse(
                            makeOnlineOrderResponse
                        )

                        PaymentCompleteStatus.pending -> {
                            // A pending payment needs an extra activity step; the intent is
                            // asserted non-null.
                            paymentIntentLiveData.postValue(
                                Pair(paymentCompletedInfo.intent!!, 903)
                            )
                        }

                        else -> {}
                    }
                }

                override fun onComplete() {
                    loadingLiveData.postValue(true)
                }
            })
    }

    // Polls the order status until the payment is confirmed or has failed.
    fun handleCalculateCartResponse(makeOnlineOrderResponse: MakeOnlineOrderResponse) {
        // A fresh poller replaces any earlier one for this order.
        orderStatusPoller = OrderStatusPoller(
            makeOnlineOrderResponse.orderID ?: ""
        )
        orderStatusPoller?.start(
            listener = object : LifecycleAwarePoller.PollerListener<GetOrderStatusPayment> {
                // A polling failure ends as the generic payment-failure data.
                override fun onFailed(e: Exception?) {
                    showPaymentFailure()
                }

                override fun onSuccess(getOrderStatusPayment: GetOrderStatusPayment) {
                    val status = getOrderStatusPayment.status
                    // Only SUCCESS and FAILED stop polling. Any other status keeps the poller
                    // running.
                    if (status == GetOrderStatusPayment.CurrentStatus.SUCCESS.value()) {
                        makeOrderLiveData.postValue(
                            NetworkResource.success(makeOnlineOrderResponse)
                        )
                        loadingLiveData.postValue(true)
                        orderStatusPoller?.stop()
                    } else if (status == GetOrderStatusPayment.CurrentStatus.FAILED.value()) {
                        showPaymentFailure(getOrderStatusPayment.message)
                        orderStatusPoller?.stop()
                    }
                }
            }
        )
    }

    /**
     * With no message, the generic "something went wrong" text is used. The payload adds title,
     * change-method and retry labels.
     */
    fun showPaymentFailure(message: String? = null) {
        var message = message
        if (message == null) {
            message =
                ResourceUtils.getString(R.string.something_went_wrong_generic)
        }
        val paymentFailureData = PaymentFailureData(
            ResourceUtils.getString(R.string.order_payment_failed),
            message,
            ResourceUtils.getString(R.string.change_payment_method),
            ResourceUtils.getString(R.string.retry_generic)
        )
        // PaymentFailureData is not a String, so postError sends it through unchanged.
        postError(paymentFailureData)
    }

    /**
     * Any String payload is replaced by DEFAULT_ERROR, while other objects and null are posted as
     * they are. Loading is always cleared.
     */
    fun postError(data: Any?) {
        var data = data
        if (data is String) {
            data = OrderCustomErrorCodes.DEFAULT_ERROR
        }
        makeOrderLiveData.postValue(NetworkResource.error(data))
        loadingLiveData.postValue(false)
    }

    /**
     * The vendor's auth key, from the query params the menu was opened with.
     */
    val authKey: String?
        get() = initModel.queryParamMap?.get("auth_key")

    /**
     * Prefers the saved user address, then the delivery location's address ID, then 0. Example: no
     * user address and no location gives 0.
     */
    val addressId: Int
        get() {
            val userAddress = addressResult.userAddress
            val addressId = if (userAddress != null) {
                userAddress.id
            } else {
                addressResult.zomatoLocation?.addressId
            }
            return addressId ?: 0
        }

    private val userAddress: UserAddress?
        get() = addressResult.userAddress

    /**
     * "lat,lng" of the selected address, for tracking; 0.0 for a missing coordinate.
     */
    val addressLatLng: String
        get() = "${userAddress?.latitude ?: 0.0},${userAddress?.longitude ?: 0.0}"

    /**
     * Folds a successful reply into local state: user and address, the grand total, credits
     * sufficiency, tip, on-time-or-free, credits flags and promo items. It then posts the reply
     * and the built CartData.
     */
    private fun updateCartData(calculateCart: CalculateCart) {
        updateUserInfo(calculateCart)
        val updatedOrder = calculateCart.order
        // The first-load event is sent only on the first reply, before processCalculateCart clears
        // isFresh.
        if (isFresh) {
            OrderAnalytics.trackCartPageLoaded(initModel.trackingSource)
            val eventValues = HashMap<String, Any>()
            eventValues["item_ids"] = updatedOrder.allItemIds
            eventValues["total"] = updatedOrder?.total?.getOrNull(0)?.total_cost ?: ""
            eventValues["subtotal"] = updatedOrder?.subtotal2?.getOrNull(0)?.total_cost ?: ""
            AnalyticsHelper.trackEvent(
                AnalyticsEvent.builder()
                    .setEventName("fb_mobile_spent_credits")
                    .setEventData(eventValues)
                    .setFirebaseEnabled(true)
                    .build()
            )
        }
        selectedOrderItem = calculateCart.billSummaryItem
        // The local order is synced first, because updateGrandTotal, getTotalAmount and the bill
        // summary read from it.
        localOrderMaintainer.syncWith(updatedOrder)
        updateGrandTotal(updatedOrder.allOrderItem)
        expectedDeliveryTime = calculateCart.expectedDeliveryTime
        // With cash selected, credits count as sufficient only when the balance covers the grand
        // total. Example: balance 150 and grand total 200 gives false. Any other payment type
        // gives true.
        if ("cash".equals(paymentDataProvider.selectedPaymentType, ignoreCase = true)) {
            val creditsInfo = zomatoCreditsProvider.zomatoCreditsInfo
            val balance = creditsInfo?.balance?.toDouble() ?: 0.0
            zomatoCreditsProvider.isBalanceSufficient = balance >= grandTotal
        } else {
            zomatoCreditsProvider.isBalanceSufficient = true
        }
        // A reply without extras keeps the previous extras list.
        if (calculateCart.extras != null) {
            calculateCartExtras = calculateCart.extras
        }
        // Keeps a user tip that is non-zero; otherwise takes the server default. Example:
        // tipAmount 0.0 with defaultTipAmount 20 becomes 20.0.
        tipAmount = if (tipAmount != null && tipAmount != 0.0) {
            tipAmount
        } else {
            calculateCart.runnrTip?.let { it.defaultTipAmount.toDouble() }
        }
        // The tip is seen for the first time on this cart.
        if (runnrTip == null && calculateCart.runnrTip != null) {
            // Adds the tip to the local order the first time a tip section appears. Later replies
            // rely on the stored tipAmount.
            tipAmount?.let { addTip(it) }
            calculateCart.runnrTip?.let {
                CartAnalytics.trackEvent(
                    CartAnalytics.tipShownEvent,
                    resId.toString(),
                    "cart",
                    grandTotalDisplay,
                    "",
                    it.defaultTipAmount.toString(),
                    prefixEventName = isPickupMode
                )
            }
        }
        // The first non-null value wins, whether it came from the server or from
        // onSaveTipCheckChanged. It is then pushed back into the reply so the UI shows the same
        // state.
        isSaveTipChecked = isSaveTipChecked ?: calculateCart.runnrTip?.saveTipCheckBox?.isChecked
        calculateCart.runnrTip?.saveTipCheckBox?.isChecked = isSaveTipChecked
        // The reply's default tip is replaced with the current tip, truncated to an Int. Example:
        // 25.7 shows as 25.
        tipAmount?.let { tip ->
            calculateCart.runnrTip?.defaultTipAmount = tip.toInt()
        }
        if (calculateCart.runnrTip?.saveTipCheckBox != null && !isSaveTipTracked) {
            CartAnalytics.trackEvent(
                CartAnalytics.saveTipShownEvent,
                resId.toString(),
                if (isSaveTipChecked == true) "1" else "0 ",
                grandTotalDisplay,
                tipAmount.toString()
            )
            isSaveTipTracked = true
        }
        runnrTip = calculateCart.runnrTip
        // When the server drops the tip section, the local tip is cleared and tipAmount reset, so
        // a later tip section is treated as newly shown.
        if (runnrTip == null) {
            localOrderMaintainer.clearTipData()
            tipAmount = null
        }
        // The shared cache model is created on first use so the assignments below are never
        // skipped.
        if (otOfCacheModel == null) {
            otOfCacheModel = OtOfCacheModel()
        }
        // Without on-time-or-free in the reply, the local order and cache are both cleared.
        if (calculateCart.onTimeOrFree == null) {
            localOrderMaintainer.clearOTOFData()
            otOfCacheModel?.otOfAmount = 0.0
            otOfCacheModel?.isOtOfApplied = null
            otOfCacheModel?.itemName = null
        } else {
            // The CleverTap opt-in event fires only when the option goes from not applied to
            // selected.
            if (otOfCacheModel?.isOtOfApplied != true &&
                calculateCart.onTimeOrFree?.checkBoxSelected == true
            ) {
                CleverTapHelper.pushEvent(OrderAnalyticsTracker.createCleverTapEvent(CleverTapEvent.o2OtofOptInSuccessful))
            }
            otOfCacheModel?.otOfAmount = calculateCart.onTimeOrFree?.cost ?: 0.0
            otOfCacheModel?.isOtOfApplied = calculateCart.onTimeOrFree?.checkBoxSelected
            otOfCacheModel?.itemName = calculateCart.onTimeOrFree?.itemName
            // Writes the cached values back into the reply. The local order is then updated so the
            // next request carries them.
            calculateCart.onTimeOrFree?.cost = otOfCacheModel?.otOfAmount
            calculateCart.onTimeOrFree?.checkBoxSelected = otOfCacheModel?.isOtOfApplied
            calculateCart.onTimeOrFree?.itemName = otOfCacheModel?.itemName
            updateOtof(
                otOfCacheModel?.otOfAmount ?: 0.0,
                otOfCacheModel?.itemName ?: "",
                otOfCacheModel?.isOtOfApplied ?: false
            )
        }
        // Credits apply only when the server asks for them and the provider allows their use.
        zomatoCreditsProvider.isZCreditsApplied =
            calculateCart.shouldUseZCredits() && zomatoCreditsProvider.canUseZomatoCredits()
        // Selection is sticky: once selected, a reply asking for no credits does not unselect it;
        // only setZomatoCreditsSelected does.
        zomatoCreditsProvider.isZCreditsSelected = calculateCart.shouldUseZCredits() ||
            zomatoCreditsProvider.isZCreditsSelected
        specialInstructions = calculateCart.specialInstructions
        // When the reply lists promo items, each cart item gets its matching promo by item ID or
        // null. Promo entries without an ID are skipped. A reply without the list leaves items
        // unchanged.
        calculateCart.promoOrderItems?.let { promoOrderItems ->
            val promoItemMap = HashMap<String, PromoOrderItem>()
            for (promoOrderItem in promoOrderItems) {
                val id = promoOrderItem.id
                if (id != null) {
                    promoItemMap[id] = promoOrderItem
                }
            }
            for (item in MenuCartHelper.flattenCart(cartMap)) {
                if (promoItemMap.containsKey(item.item_id)) {
                    item.promoOrderItem = promoItemMap[item.item_id]
                    continue
                }
                item.promoOrderItem = null
            }
        }
        // Combines the reply with shared-model state (address, cart map, note, currency, checked
        // extras) into one snapshot for the view.
        val cartData = CartData(
            addressResult,
            cartMap,
            updatedOrder.allOrderItem,
            calculateCart.infoData,
            updatedOrder.popUpItems,
            updatedOrder.cancellationPopUpItems,
            updatedOrder.subtotalSummaryPopupItems,
            calculateCart.promoCodeData,
            calculateCart.shouldShowPromo,
            calculateCart.extras,
            calculateCart.runnrTip,
            calculateCart.specialInstructions,
            deliveryNote,
            cartItemsTotal,
            currencySymbol,
            isCurrencySuffixed,
            discountRate,
            MenuCartHelper.calculateDiscountTotal(MenuCartHelper.flattenCart(cartMap)),
            calculateCart.cartSections,
            selectedOrderItem,
            checkedPositions,
            calculateCart.goldData,
            calculateCart.goldPlanSection,
            calculateCart.cartResInfoData,
            calculateCart.onTimeOrFree,
            calculateCart.checkoutButtonData,
            calculateCart.code,
            calculateCart.userHasAddresses,
            calculateCart.cartUserInfoData,
            calculateCart.deliveryInstruction
        )
        // The raw reply is posted before the snapshot.
        calculateCartLiveData.postValue(Resource.success(calculateCart))
        cartLiveData.postValue(cartData)
    }

    /**
     * Replaces the user only when the reply has one, and the alias only when it is non-blank.
     * contactId is reset on every reply, with a blank value becoming null.
     */
    private fun updateUserInfo(calculateCart: CalculateCart) {
        calculateCart.cartUserInfoData?.user?.let { user ->
            this.user = user
            val alias = user.deliveryAlias
            if (!alias.isNullOrBlank()) {
                deliveryAlias = alias
            }
        }
        contactId = calculateCart.cartUserInfoData?.contactId?.takeIf { !it.isBlank() }
        // A saved user address takes priority over a delivery location. With neither, the current
        // addressResult is kept.
        if (calculateCart.userAddress != null) {
            addressResult = AddressResultModel(userAddress = calculateCart.userAddress)
        } else if (calculateCart.deliveryLocation != null) {
            addressResult = AddressResultModel(zomatoLocation = calculateCart.deliveryLocation)
        }
    }

    /**
     * Code 8 removes no specific items and resets tip and promo. Code 3 removes the listed items
     * and resets promo too unless removal was confirmed. Other codes do nothing.
     */
    override fun onNonAvailableItemsAction(
        code: Int,
        items: List<NonAvailableOrderItem.Container>?,
        isRemoveConfirmed: Boolean
    ) {
        if (code == 8) {
            if (isRemoveConfirmed) {
                removeNonAvailableItems(null, true)
            } else {
                removeNonAvailableItems(null, true)
            }
        } else if (code == 3) {
            if (isRemoveConfirmed) {
                removeNonAvailableItems(items, false)
            } else {
                removeNonAvailableItems(items, true)
            }
        }
    }

    /**
     * The first row typed "grand_total" sets both the value and its display text. If there is no
     * such row, or the list is null, the previous total stays.
     */
    private fun updateGrandTotal(orderItems: ArrayList<OrderItem>?) {
        if (orderItems != null) {
            for (orderItem in orderItems) {
                if (!TextUtils.isEmpty(orderItem.type) && orderItem.type == "grand_total") {
                    grandTotal = orderItem.total_cost
                    grandTotalDisplay = orderItem.display_cost
                    return
                }
            }
        }
    }

    /**
     * Sends page-loaded analytics built from the reply and the current address. Any exception is
     * logged so a bad field cannot break cart processing.
     */
    fun calculateCart(calculateCart: CalculateCart) {
        try {
            val userAddress = addressResult.userAddress
            CartAnalytics.trackEvent(
                CartAnalytics.cartPageLoadedEvent,
                resId.toString(),
                if (user?.isPhoneVerified == true) "1" else "0",
                paymentDataProvider.selectedPaymentType,
                if (userAddress != null) userAddress.id.toString() else "0",
                addressResult.userAddress?.place?.placeId ?: "",
                addressResult.userAddress?.place?.placeType ?: "",
                if (addressResult.userAddress?.isRestaurantDelivers == true) "1" else "0",
                promoProvider.voucherCode,
                ResponseParser.toJson(calculateCart.order),
                calculateCart.code.toString(),
                calculateCart.status,
                calculateCart.message,
                "0",
                if (isOnlinePaymentAllowed) "1" else "0",
                prefixEventName = isPickupMode
            )
        } catch (ex: Exception) {
            ZCrashLogger.logException(ex)
        }
    }

    override fun getBillSummaryJson(): String? {
        return localOrderMaintainer.utility.billSummaryJson
    }

    /**
     * resetAll, or an empty cart after removal, clears both the tip and promo reset events;
     * otherwise only the tip event is cleared.
     */
    private fun removeNonAvailableItems(
        items: List<NonAvailableOrderItem.Container>?,
        resetAll: Boolean
    ) {
        items?.forEach { container ->
            removeItem(container.item.id)
        }
        if (!resetAll && !isCartEmpty) {
            tipResetEvent.clear()
        } else {
            tipResetEvent.clear()
            promoResetEvent.clear()
        }
    }

    private fun isVoucherCodeEmpty(): Boolean {
        return TextUtils.isEmpty(promoProvider.voucherCode)
    }

    /**
     * Read from the local order copy, which updateCartData syncs with each successful reply.
     */
    override fun getTotalAmount(): Double {
        return localOrderMaintainer.utility.totalAmount
    }

    /**
     * Marks the promo as cancelled and clears the code, then reprices.
     */
    override fun clearPromo() {
        promoProvider.isPromoCancelled = true
        promoProvider.updatePromoCode("")
        startCalculateJob()
    }

    /**
     * Records the code and whether it was typed, which later drives promo analytics, then
     * reprices.
     */
    override fun applyPromo(promo: String, isTyped: Boolean) {
        promoProvider.updatePromoCode(promo)
        promoProvider.updatePromoTyped(isTyped)
        startCalculateJob()
    }

    override fun clearCartMessage() {
        messageLiveData.value = null
    }

    /**
     * Tracks the removal only when a tip section exists, then zeroes the tip. The false flag skips
     * the tapped event.
     */
    override fun resetTip() {
        runnrTip?.let { runnrTip: RunnrTip ->
            CartAnalytics.trackEvent(
                CartAnalytics.tipAmountRemovedEvent,
                resId.toString(),
                "cart",
                grandTotalDisplay,
                tipAmount.toString(),
                runnrTip.defaultTipAmount.toString(),
                prefixEventName = isPickupMode
            )
        }
        onTipAdd(0.0, false)
    }

    fun trackRecommendedAction(pageName: String, type: String, isRealtime: Boolean) {
        CartAnalytics.trackEvent(CartAnalytics.recommendedActionEvent, resId.toString(), pageName, type, if (isRealtime) "1" else "0")
    }

    /**
     * The stored flag is sent on the next order as save_tip_for_next_order while a non-zero tip is
     * set.
     */
    override fun onSaveTipCheckChanged(isChecked: Boolean) {
        isSaveTipChecked = isChecked
        CartAnalytics.trackEvent(
            CartAnalytics.saveTipSelectedEvent,
            resId.toString(),
            if (isSaveTipChecked == true) "1" else "0 ",
            grandTotalDisplay,
            tipAmount.toString(),
            paymentDataProvider.selectedPaymentName
        )
    }

    /**
     * For user taps, the change is tracked as a difference. Example: tipping 30 over a stored 20
     * logs 10.0.
     */
    override fun onTipAdd(tip: Double, isCheckedByUser: Boolean) {
        if (isCheckedByUser) {
            runnrTip?.let { runnrTip: RunnrTip ->
                CartAnalytics.trackEvent(
                    CartAnalytics.tipAmountTappedEvent,
                    resId.toString(),
                    "cart",
                    grandTotalDisplay,
                    (tip - (tipAmount ?: 0.0)).toString(),
                    runnrTip.defaultTipAmount.toString(),
                    prefixEventName = isPickupMode
                )
            }
        }
        // The local tip is updated before repricing so the request carries the new amount.
        addTip(tip)
        startCalculateJob()
    }

    override fun onOtofToggled(amount: Double, itemName: String, isApplied: Boolean) {
        updateOtof(amount, itemName, isApplied)
        startCalculateJob()
    }

    /**
     * Updates both the local order and tipAmount, the value updateCartData keeps across replies.
     */
    override fun addTip(tip: Double) {
        localOrderMaintainer.addTip(tip)
        tipAmount = tip
    }

    private fun updateOtof(amount: Double, itemName: String, isApplied: Boolean) {
        localOrderMaintainer.addOTOF(amount, itemName, isApplied)
    }

    /**
     * Writes the selection to the shared credits provider before repricing, so the request built
     * by the calculate job can see the new value.
     */
    override fun setZomatoCreditsSelected(isSelected: Boolean) {
        zomatoCreditsProvider.isZCreditsSelected = isSelected
        startCalculateJob()
    }

    override fun addItem(orderItem: OrderItem) {
        addOrderItem(orderItem)
        startCalculateJob()
    }

    override fun removeItem(orderItem: OrderItem) {
        removeOrderItem(orderItem)
        startCalculateJob()
    }

    /**
     * Fills the place-order parameters. Optional fields (saved-tip flag, voucher, extras, special
     * instructions, contact, instruction data) are added only when present. total_amount is added
     * last.
     */
    fun addCartParams(paramHashMap: MutableMap<String, String>) {
        paramHashMap["res_id"] = resId.toString()
        val address = userAddress
        paramHashMap["address_id"] = if ((address == null)) "" else address.id.toString()
        val user = user
        paramHashMap["phone"] = user?.phone ?: ""
        paramHashMap["phone_country_id"] =
            if ((user == null)) "" else user.phoneCountryId.toString()
        // Sent only when a non-zero tip is set.
        if (tipAmount != null && tipAmount != 0.0) {
            paramHashMap["save_tip_for_next_order"] =
                if (isSaveTipChecked == true) "1" else "0"
        }
        paramHashMap["on_time_or_free"] =
            if (otOfCacheModel?.isOtOfApplied == true) "1" else "0"
        paramHashMap["name"] = user?.get_name() ?: ""
        paramHashMap["address_special_instructions"] =
            addressResult.userAddress?.specialInstructions ?: ""
        // Syncs dishes and gold before serialising the order, the same way startCalculateJob does.
        updateDishesAndGold()
        val cleanedUpOrder =
            localOrderMaintainer.getCleanedUpOrder(isGoldApplied)
        paramHashMap["order"] = MenuCartHelper.toJson(cleanedUpOrder)
        val appId = AppPreferences.getString("app_id", "")
        paramHashMap["device_id"] = appId
        paramHashMap["gold_unlocked"] = if (isGoldApplied) "1" else "0"
        val voucherCode = promoProvider.voucherCode
        if (voucherCode != null) {
            paramHashMap["voucher_code"] = voucherCode
        }
        paramHashMap["is_pre_address"] = if (!initModel.isPreAddressSelection) "0" else "1"
        paramHashMap["auth_key"] = authKey ?: ""
        paramHashMap["postback_params"] = postbackParams ?: ""
        val deliveryNote: String = this.deliveryNote ?: ""
        val calculateCartExtraList = calculateCartExtras
        var idInstructions = ""
        // Builds a comma-terminated list of checked extra IDs. Example: checked keys 2 and 5 give
        // "2,5,". Each checked extra that matches a known extra is also tracked.
        val size = checkedPositions.size()
        for (i in 0 until size) {
            val key = checkedPositions.keyAt(i)
            if (checkedPositions.get(key)) {
                idInstructions += "$key,"
                if (calculateCartExtraList != null) {
                    for (cartExtra in calculateCartExtraList) {
                        if ((cartExtra.extraId == key)) {
                            OrderAnalytics.trackExtrasSelection(
                                resId, cartExtra.extraId,
                                cartExtra.title
                            )
                        }
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(idInstructions)) paramHashMap["extra_instruction_ids"] =
            idInstructions
        if (!TextUtils.isEmpty(deliveryNote)) paramHashMap["special_instructions"] = deliveryNote
        // Contact and instruction fields are sent only when non-null.
        contactId?.let { paramHashMap["contact_id"] = it }
        instructionData?.let { paramHashMap["instruction_data"] = it }
        instructionPostbackParams?.let { paramHashMap["instruction_postback_params"] = it }
        addTotalAmount(paramHashMap)
    }

    internal fun updateDishesAndGold() {
        localOrderMaintainer.updateDishes(cartMap)
        localOrderMaintainer.updateGoldMemberShip(goldPlan)
    }

    /**
     * Rounds to two decimals with a US locale, then drops trailing zeros through Double. Example:
     * 12.3 gives "12.3", and 99.999 gives "100.0".
     */
    private fun addTotalAmount(paramHashMap: MutableMap<String, String>) {
        paramHashMap["total_amount"] =
            String.format(Locale.US, "%.2f", getTotalAmount()).toDouble().toString()
    }

    override fun onBillItemCheckChanged(title: String, type: String, isChecked: Boolean) {
        if (type == "zomato_credits") {
            // isChecked is the row's current added flag (the removable bill rows pass it on a
            // tap), so the tap toggles credits to its opposite, which then triggers recalculation.
            setZomatoCreditsSelected(!isChecked)
            // The tap is tracked only when credits are available in the local order.
            if (localOrderMaintainer.utility.isZomatoCreditAvailable) {
                val zomatoCreditDisplayCost = localOrderMaintainer.utility.zomatoCreditDisplayCost
                CartAnalytics.trackEvent(
                    CartAnalytics.zCreditsTappedEvent,
                    resId.toString(),
                    if (isChecked) "1" else "0",
                    if (zomatoCreditsProvider.autoApplyZCredits()) "1" else "0",
                    zomatoCreditDisplayCost,
                    prefixEventName = isPickupMode
                )
            }
        } else if (type == "donations" && localOrderMaintainer.updateDonationItem(isChecked)) {
            // Donations reprice only when updateDonationItem reports that the item changed.
            startCalculateJob()
        }
    }

    /**
     * Reports the cart page view with restaurant, totals and promo fields. Exceptions are logged
     * rather than thrown.
     */
    fun logCartEvent() {
        try {
            val restaurant = restaurant
            OrderAnalyticsTracker.trackCartPageViewed(
                restaurant?.costPerPerson,
                restaurant?.cuisines ?: "",
                restaurant?.averageDeliveryTimeDisplay,
                grandTotalDisplay,
                isFresh.toString(),
                payableTotal().toString(),
                cartItemsTotal.toString(),
                userAddress?.place?.placeType,
                initModel.trackingSource,
                "",
                promoProvider.voucherCode,
                restaurant?.name,
                resId.toString(),
                restaurant?.canOrder().toString(),
                restaurant?.userRating?.aggregateRating?.toString(),
                initModel.trackingSource,
                discountAmount.toString(),
                selectedOrderItem?.let { it.total_cost.toString() },
                OrderUtils.isLoggedIn().toString(),
                "",
                restaurant?.thumbimage,
                isOnlinePaymentAllowed
            )
        } catch (ex: Exception) {
            ZCrashLogger.logException(ex)
        }
    }

    /**
     * Sends promo-attempt analytics with the current voucher, totals, the fresh flag and the
     * entered code.
     */
    fun trackPromoApplied(isApplied: Boolean, message: String?) {
        val voucher = paymentDataProvider.voucher
        OrderAnalyticsTracker.trackPromoCodeAttemptFailed(
            voucher?.discountAmount,
            isApplied,
            isFresh,
            payableTotal().toString(),
            discountAmount.toString(),
            message,
            promoProvider.promoCodeEntered,
            promoProvider.promoCodeEntered
        )
    }

    /**
     * Online payment takes priority over pickup, and delivery is the fallback.
     */
    override fun getCartAnalyticsSource(): String {
        return if (isOnlinePaymentAllowed) {
            CartAnalytics.quickMealsType
        } else if (isPickupMode) {
            CartAnalytics.takeawayType
        } else {
            CartAnalytics.deliveryType
        }
    }

    /**
     * Gives buildCartRequest the shared model's members through delegation, plus this repo's
     * addressId.
     */
    class CartDataProviderImpl(
        private val cartRepo: CartRepoImpl,
        sharedModel: CartRepository2
    ) : CartRepository2 by sharedModel {

        val addressId: Int
            get() = cartRepo.addressId
    }
}
