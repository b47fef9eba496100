/*
 * Runs a ticket cart checkout: it turns cart responses from the repository into list rows, keeps a
 * count for each ticket, and drives the payment kit through default method selection, pre-order
 * hashing, order placement, payment execution and status polling. Cart data flows from
 * repo.cartResult through rvDataLiveData, which stores the cart, copies its fields into
 * paymentData, builds rows (filling cartItems and ticketCounts), recomputes totals and, when a
 * country id exists, creates the payment kit. paymentData is the shared state that each step reads
 * and writes: the chosen instrument, the pre- and post-order requests, the amount and the item
 * count. A place-order result reaches handlePaymentStatus, which starts the payment; activity
 * results under request codes 900, 901, 902 and 1899 resume the flow; polling results come out
 * through orderSummaryLiveData, and polling stops in onCleared.
 */
package com.application.zomato.zomaland.cartpaymentsdk.viewmodels

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.zomaland.cartpaymentsdk.helpers.CartPaymentDelegate
import com.application.zomato.zomaland.cartpaymentsdk.state.PaymentState
import com.application.zomato.zomaland.cartpaymentsdk.viewmodel.PaymentViewModel
import com.application.zomato.zomaland.v2.cart.CartView
import com.application.zomato.zomaland.v2.cart.models.OffersSection
import com.application.zomato.zomaland.v2.cart.models.TicketsSection
import com.application.zomato.zomaland.v2.cart.models.TncSection
import com.application.zomato.zomaland.v2.cart.models.ZomalandCartItem
import com.application.zomato.zomaland.v2.cart.models.ZomalandCartResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPaymentPlaceOrderResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPaymentStatusResponse
import com.application.zomato.zomaland.v2.data.ZomalandCartItemData
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.data.TextObject
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DefaultCartActions
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DefaultNextActionResolver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.library.paymentskit.model.PaymentRequestParams
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.text.ZTextRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentCallbacks
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * repo supplies the cart, place-order and polling LiveData and requests; interaction is the screen
 * callback used for context, loaders, messages, button state and launching activities for a
 * result.
 */
class CartPaymentViewModel(
    private val repo: PaymentViewModel,
    private val interaction: CartView
) : ViewModel() {
    /**
     * Holds the last successful cart response, and resetCart clears it; resolveNextAction and
     * buildCheckoutParams read its userModel.
     */
    var cart: ZomalandCartResponse? = null
    /**
     * Stays null until initPaymentKit finds a context; every payment step either returns early or
     * uses a safe call while it is null.
     */
    private var paymentKit: ZomatoPaymentKit? = null
    /**
     * Maps ticketId to the chosen count; a linked map keeps tickets in first-seen order for the
     * JSON. resetCart does not clear it, so counts carry over across cart reloads.
     */
    private val ticketCounts = linkedMapOf<Int, Int>()
    /**
     * Rows appended by buildRvItems and cleared by resetCart; recalculateTotals sums over them.
     */
    private val cartItems = mutableListOf<ZomalandCartItemData>()
    val paymentData = PaymentState()
    /**
     * Consulted only by resolveNextAction, and only after the phone check passes.
     */
    val actionHelper = CartPaymentDelegate(
        delegateCart = DefaultCartActions(),
        delegatePayments = DefaultNextActionResolver()
    )

    /**
     * Transformations.map runs its block only while this LiveData is observed, so storing the
     * cart, building rows, creating the kit and starting the payment flow all depend on the screen
     * observing it.
     */
    val rvDataLiveData: LiveData<Resource<List<UniversalRvData>>> =
        Transformations.map(repo.cartResult) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // The cart must be assigned before the countryID read below, which goes
                    // through the cart field and not through result.data.
                    result.data?.let { cart = it }
                    result.data?.let { applyCart(it) }
                    // An empty list and a missing list both end as an error emission, and no rows
                    // are built.
                    val sections = result.data?.sections?.ifEmpty { null }
                    if (sections == null) {
                        Resource.Factory.error()
                    } else {
                        // Rows must be built first, because this call fills cartItems, which
                        // recalculateTotals then sums.
                        val items = buildRvItems(sections)
                        recalculateTotals()
                        // Without a countryID no kit is created and no payment flow starts. If no
                        // context is available, initPaymentKit leaves paymentKit unset and
                        // startPaymentFlow returns early.
                        cart?.userModel?.countryID?.let {
                            initPaymentKit(it.toString())
                            startPaymentFlow()
                        }
                        Resource.Factory.success(items)
                    }
                }

                Resource.Status.LOADING -> Resource.Factory.loading()
                Resource.Status.ERROR -> Resource.Factory.error(result.message)
            }
        }
    /**
     * A SUCCESS with null data becomes an error, and handlePaymentStatus is not called.
     */
    val paymentStatusLiveData: LiveData<Resource<ZomalandPaymentPlaceOrderResponse>> =
        Transformations.map(repo.placeOrderResult) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    val status = result.data
                    if (status == null) {
                        Resource.Factory.error()
                    } else {
                        // Starts the payment as a side effect before the success value is emitted
                        // to observers.
                        handlePaymentStatus(status)
                        Resource.Factory.success(status)
                    }
                }

                Resource.Status.LOADING -> Resource.Factory.loading()
                Resource.Status.ERROR -> Resource.Factory.error(result.message)
            }
        }
    /**
     * Polling results pass through StatusMapper, which turns a SUCCESS without data into an error.
     */
    val orderSummaryLiveData: LiveData<Resource<ZomalandPaymentStatusResponse>> =
        Transformations.map(repo.paymentStatusResult, StatusMapper::mapResource)

    /**
     * A missing id starts at 0, and decrements have no floor: decrementing id 7 when it is absent
     * stores -1. Only ticketCounts changes here; cartItems counts and the paymentData totals stay
     * as they were.
     */
    fun updateTicketCount(eventId: Int, isIncrement: Boolean) {
        var value = ticketCounts[eventId] ?: 0
        value = if (isIncrement) value + 1 else value - 1
        ticketCounts[eventId] = value.toInt()
    }

    /**
     * Copies cart fields into paymentData fields. Each nullable field is written only when
     * present, so earlier values survive a cart that lacks them. cashbackAmount is the exception:
     * it falls back to 2.5 when paymentLoaderDuration is null.
     */
    private fun applyCart(data: ZomalandCartResponse) {
        data.paymentParams?.let { paymentData.paymentData.paymentToken = it }
        data.paymentCriteria?.let { paymentData.paymentData.redirectUrl = it }
        data.onlinePaymentFlag?.let { message ->
            paymentData.paymentData.transactionId = message
        }
        paymentData.paymentData.cashbackAmount = data.paymentLoaderDuration ?: 2.5
        data.disableSuccessAnimation?.let { paymentData.isSplitPayment = it }
        data.userModel?.countryID?.let { paymentData.retryCount = it }
        data.userModel?.countryISDCode?.let { paymentData.status = it }
        // Only an isPhoneVerified of exactly 1 sets loading to true; 0 or any other number sets it
        // to false.
        data.userModel?.isPhoneVerified?.let { paymentData.loading = it == 1 }
        data.userModel?.phoneNumber?.let { paymentData.orderId = it }
        data.userModel?.email?.let { paymentData.message = it }
    }

    /**
     * Sums price times count into amount and adds up the counts. An item whose price is null or
     * not numeric is skipped completely. Example: price "250" with count 2 plus price "abc" with
     * count 3 gives amount 500.0 and attempts 2.
     */
    fun recalculateTotals() {
        var amount = 0.0
        var attempts = 0
        for (item in cartItems) {
            val price = item.cartItem.price?.toDoubleOrNull() ?: continue
            amount += price * item.count
            attempts += item.count
        }
        paymentData.amount = amount
        paymentData.attempts = attempts
    }

    /**
     * Asks the repository for the cart again with the current instrument's id and type; the
     * response comes back through repo.cartResult into rvDataLiveData.
     */
    fun updatePaymentMethod(methodName: String? = null) {
        repo.fetchCart(
            paymentData.paymentData.instrument?.paymentMethodId,
            paymentData.paymentData.instrument?.paymentMethodType,
            methodName
        )
    }

    /**
     * Clears the cart, rows and totals but keeps ticketCounts, so buildRvItems on the next
     * response shows the locally chosen counts instead of the server's.
     */
    fun resetCart(methodName: String?) {
        cart = null
        cartItems.clear()
        paymentData.amount = 0.0
        paymentData.attempts = 0
        updatePaymentMethod(methodName)
    }

    /**
     * Each call creates a new kit, which happens on every cart response that has a countryID. The
     * session step runs only when a context exists.
     */
    private fun initPaymentKit(countryId: String) {
        interaction.getContext()?.let {
            paymentKit = ZomatoPaymentKit(
                it,
                PaymentRequestParams("ZOMALAND", countryId)
            )
            refreshSession()
        }
    }

    /**
     * When the phone still needs adding, the loader is shown and the default-method request is
     * skipped.
     */
    private fun refreshSession() {
        when (resolveNextAction()) {
            NextActionType.ADD_PHONE -> {
                interaction.showLoader()
            }

            else -> {
                startPaymentFlow()
            }
        }
    }

    /**
     * Both the context and the kit are required. The request is built from paymentData at call
     * time: an amount of 500.0 is sent as "500.0", and cityId is null when LocationKit returns 0.
     */
    fun startPaymentFlow() {
        interaction.getContext() ?: return
        val countryId = LocationKit.getCityId().takeUnless { it == 0 }
        val sdk = paymentKit ?: return
        sdk.setDefaultPaymentMethod(
            defaultPaymentMethod = object : PaymentCallbacks.SelectionCallback {
                // Stores the selected instrument. useCredits goes into isRetryable, which
                // resolveNextAction later passes as isNewUi.
                override fun onSelected(defaultPaymentInformation: PaymentSelection) {
                    paymentData.paymentData.instrument = defaultPaymentInformation.instrument
                    paymentData.paymentData.isRetryable = defaultPaymentInformation.useCredits
                    paymentData.isWalletUsed = false
                    interaction.setCheckoutEnabled(false)
                    interaction.showLoader()
                    interaction.setButtonState(true, true)
                }

                override fun onError(message: String?) {
                    interaction.setCheckoutEnabled(false)
                    paymentData.isWalletUsed = false
                    interaction.setButtonState(true, true)
                    interaction.showError(true, message.orEmpty())
                }

                // A cancelled selection enables checkout only if the phone step is not pending.
                override fun onCancel() {
                    paymentData.isWalletUsed = true
                    if (resolveNextAction() != NextActionType.ADD_PHONE) {
                        interaction.setCheckoutEnabled(true)
                    }
                }
            },
            defaultPaymentMethodRequest = DefaultPaymentMethodRequest(
                amount = paymentData.amount.toString(),
                onlinePaymentsFlag = paymentData.paymentData.transactionId,
                paymentMethodId = paymentData.paymentData.instrument?.paymentMethodId,
                paymentMethodType = paymentData.paymentData.instrument?.paymentMethodType,
                criteria = paymentData.paymentData.redirectUrl,
                phone = paymentData.orderId,
                creditsUsed = if (paymentData.isFinished) paymentData.transactionId else null,
                cityId = countryId?.toString(),
                additionalParams = paymentData.paymentData.paymentToken
            )
        )
    }

    /**
     * A missing cart, userModel or flag counts as 0, so it returns ADD_PHONE until a cart with
     * isPhoneVerified other than 0 has arrived.
     */
    fun resolveNextAction(): NextActionType {
        val isPhoneVerified = cart?.userModel?.isPhoneVerified ?: 0
        if (isPhoneVerified == 0) return NextActionType.ADD_PHONE
        return actionHelper.getNextAction(
            paymentMethodModel = paymentData.paymentData.instrument,
            isNewUi = paymentData.paymentData.isRetryable
        )
    }

    /**
     * Places the order only when at least one priced ticket is counted and an instrument is
     * chosen.
     */
    fun submitOrder() {
        if (!canProceedToPayment()) return
        trackCheckout()
    }

    /**
     * Runs the same checks as submitOrder, then only hides the loader.
     */
    fun requestPhoneVerification() {
        if (!canProceedToPayment()) return
        interaction.hideLoader()
    }

    /**
     * Places the order; the response arrives on paymentStatusLiveData and then goes through
     * handlePaymentStatus.
     */
    fun trackCheckout() {
        repo.placeOrder(buildCheckoutParams())
    }

    /**
     * Opens the kit's method picker under request code 900; onActivityResult reads the chosen
     * instrument from its result. With no kit the intent is null and a message is shown instead.
     */
    fun launchPaymentMethods() {
        val context = interaction.getContext() ?: return
        val countryId = LocationKit.getCityId().takeUnless { it == 0 }
        val intent = paymentKit?.getSelectPaymentIntent(
            context,
            PaymentMethodRequest(
                amount = paymentData.amount.toString(),
                cityId = countryId?.toString(),
                phone = paymentData.orderId,
                additionalParams = paymentData.paymentData.paymentToken,
                priceText = paymentData.paymentMethodName,
                email = paymentData.message,
                onlinePaymentsFlag = paymentData.paymentData.transactionId
            )
        )
        if (intent != null) {
            interaction.startForResult(intent, 900)
        } else {
            interaction.showMessage(ResourceUtils.getString(R.string.proceed_for_payment))
        }
    }

    /**
     * payment_info is computed first, and that step also stores preOrderRequest in paymentData,
     * which handlePaymentStatus needs later. Phone fields are added only when the cart has a
     * userModel; a null countryID becomes an empty string.
     */
    private fun buildCheckoutParams(): HashMap<String, String> {
        val params = hashMapOf<String, String>().apply {
            put("payment_info", createPreOrderRequest())
            val instrument = paymentData.paymentData.instrument
            instrument?.paymentMethodType?.let { put("payment_method_type", it) }
            instrument?.paymentMethodId?.let { put("payment_method_id", it) }
            put("event_id", repo.eventId.toString())
            val user = cart?.userModel
            if (user != null) {
                put("phone", user.phoneNumber.orEmpty())
                put("phone_country_id", user.countryID?.toString().orEmpty())
            }
            put(
                "selected_ticket_items",
                buildSelectedTicketsJson().orEmpty()
            )
        }
        return params
    }

    /**
     * Returns the kit's payment hash for the current instrument. It returns an empty string, after
     * showing a message, when no instrument is set, and an empty string when no kit exists.
     */
    private fun createPreOrderRequest(): String {
        val countryId = LocationKit.getCityId().takeUnless { it == 0 }
        val instrument = paymentData.paymentData.instrument
        if (instrument == null) {
            interaction.showMessage(ResourceUtils.getString(R.string.proceed_for_payment))
            return ""
        }
        val request = PreOrderPaymentRequest(
            amount = paymentData.amount.toString(),
            phone = paymentData.orderId,
            cityId = countryId?.toString(),
            cityName = LocationKit.getCity()?.name,
            promoCode = paymentData.paymentMethodName,
            email = paymentData.message,
            credits = if (paymentData.isFinished) paymentData.transactionId else null
        )
        // Stored so that executePayment and the 901 redirect path reuse this same request object.
        paymentData.paymentData.preOrderRequest = request
        return paymentKit?.getPaymentHash(instrument, request) ?: ""
    }

    /**
     * Maps offer, ticket and terms sections to rows; sections of any other type add nothing. All
     * offers become a single horizontal row.
     */
    private fun buildRvItems(sections: List<ZomalandCartItem>): List<UniversalRvData> {
        val result = mutableListOf<UniversalRvData>()
        sections.forEach { section ->
            when (val data = section.data) {
                is OffersSection -> {
                    val promos = data
                        .list
                        ?.mapIndexed { index, item ->
                            MenuPromoData(
                                OrderPromo().apply {
                                    promoImage = item.image?.url
                                    subtitleData = TextObject().apply {
                                        text = item.description?.text
                                    }
                                },
                                index
                            )
                        }
                        .orEmpty()
                    result += HorizontalRvData(ArrayList<UniversalRvData>(promos))
                }

                is TicketsSection -> {
                    // Tickets without a ticketId are skipped.
                    data.list?.forEach { ticket ->
                        val eventId = ticket.ticketId ?: return@forEach
                        // Count precedence is the stored local count, then the server count, then
                        // 0. Example: stored 3 and server 1 gives 3; nothing stored and a null
                        // server count gives 0.
                        val count = if (ticketCounts.containsKey(eventId)) {
                            ticketCounts[eventId]
                        } else {
                            ticket.count
                        } ?: 0

                        val itemData = ZomalandCartItemData(
                            ticket,
                            ZTextData.create(
                                12,
                                ticket.info
                            ),
                            count
                        )
                        result.add(itemData)
                        // Writing the count back means untouched tickets with a server count still
                        // appear in the selected-tickets JSON.
                        ticketCounts[eventId] = count
                        cartItems.add(itemData)
                    }
                }

                is TncSection -> {
                    // Each terms line is a grey-backed text row. The first line gets extra top
                    // spacing and the others base spacing; only the last line gets loose bottom
                    // spacing, and the rest return Int.MIN_VALUE.
                    data.list?.forEachIndexed { index, item ->
                        result.add(
                            ZTextRvData(
                                ZTextData.create(
                                    13,
                                    text = item.text,
                                    colorResId = R.color.sushi_grey_600
                                )
                            ).apply {
                                spacingConfiguration = (object : SpacingConfiguration {
                                    override val topSpacing: Int get() {
                                        return ResourceUtils.getDimensionPixelOffset2(
                                            if (index == 0) R.dimen.sushi_spacing_extra else R.dimen.sushi_spacing_base
                                        )
                                    }

                                    override val bottomSpacing: Int get() {
                                        // Example: with 3 lines, index 2 matches a size of 3 and
                                        // gets loose spacing.
                                        if ((section.data as TncSection).list?.size == index + 1)
                                            return ResourceUtils.getDimensionPixelOffset2(
                                                R.dimen.sushi_spacing_loose
                                            )
                                        else
                                            return Int.MIN_VALUE
                                    }
                                })
                                bgColor = ColorData("grey", "100")
                            })
                    }
                }
            }
        }
        return result
    }

    /**
     * Lists only positive counts: {5: 2, 8: 0} gives [{"ticket_id":5,"count":2}]. An empty map
     * gives "[]", so this never returns null.
     */
    private fun buildSelectedTicketsJson(): String? {
        val jsonArray = JSONArray()
        for ((key, value) in ticketCounts) {
            if (value > 0) {
                val json = JSONObject().apply {
                    put("ticket_id", key)
                    put("count", value)
                }
                jsonArray.put(json)
            }
        }
        return jsonArray.toString()
    }

    /**
     * Resumes the flow by request code. 1899 reloads the cart after success, 900 takes the picked
     * instrument, 901 continues after a kit redirect, and 902 handles the pending-payment screen.
     * Results other than OK are ignored, except a cancel on 902, which re-enables the button.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1899 -> {
                if (resultCode == Activity.RESULT_OK) {
                    interaction.setCheckoutEnabled(true)
                    interaction.setRefreshing(false)
                    resetCart("refresh")
                }
            }

            900 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    paymentKit?.getPaymentInstrument(data)?.let {
                        paymentData.paymentData.instrument = it
                        resetCart("refresh")
                    }
                }
            }

            901 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val preOrder = paymentData.paymentData.preOrderRequest
                    val instrument = paymentData.paymentData.instrument
                    val postOrder = paymentData.paymentData.postOrderRequest
                    // All three stored objects come from handlePaymentStatus and
                    // createPreOrderRequest; if any is missing, the payment is not retried.
                    if (instrument != null && preOrder != null && postOrder != null) {
                        runPaymentSdk(instrument, preOrder, postOrder)
                    } else {
                        interaction.showMessage(ResourceUtils.getString(R.string.proceed_for_payment))
                    }
                }
            }

            902 -> {
                if (resultCode == Activity.RESULT_OK) {
                    submitPaymentResult(data)
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    interaction.setButtonState(true, true)
                }
            }
        }
    }

    /**
     * Needs the post-order request from handlePaymentStatus and the result intent. The kit's
     * parsed status name and message are sent to polling for that order id.
     */
    private fun submitPaymentResult(data: Intent?) {
        val postOrder = paymentData.paymentData.postOrderRequest ?: return
        val payment = data ?: return
        paymentKit?.parsePaymentResult(payment)?.let { payment ->
            repo.startPaymentPolling(
                postOrder.orderId,
                payment.status.toString(),
                payment.message
            )
        }
    }

    /**
     * Requires the instrument and the pre-order request that were stored while building the
     * checkout params. "success" and "pending" both continue to payment, "failed" shows the
     * gateway failure, and any other status does nothing.
     */
    private fun handlePaymentStatus(status: ZomalandPaymentPlaceOrderResponse) {
        val preOrder = paymentData.paymentData.preOrderRequest
        val instrument = paymentData.paymentData.instrument
        if (instrument == null || preOrder == null) {
            interaction.showMessage(ResourceUtils.getString(R.string.proceed_for_payment))
            return
        }
        when (status.status) {
            "success", "pending" -> {
                // The deeplink is stored before the id and hash checks, so it is kept even when
                // those checks stop the flow.
                paymentData.locale = status.ticketDeeplink.orEmpty()
                val orderId = status.orderID
                if (orderId == null) {
                    showError(ResourceUtils.getString(R.string.error_generic))
                    return
                }
                val paymentHash = status.paymentHash
                if (paymentHash == null) {
                    showError(ResourceUtils.getString(R.string.error_generic))
                    return
                }
                val postOrder = PostOrderPaymentRequest(orderId, paymentHash)
                // Stored for the 901 and 902 activity-result paths, which read it back.
                paymentData.paymentData.postOrderRequest = postOrder
                executePayment(instrument, preOrder, postOrder)
            }

            "failed" -> {
                interaction.showPGFailure(true, status.message.orEmpty())
            }

            else -> return
        }
    }

    /**
     * Re-enables the button before showing the message, so the user can try again.
     */
    private fun showError(message: String) {
        interaction.setButtonState(true, true)
        interaction.showMessage(message)
    }

    /**
     * If the kit reports the payment as ready, it pays at once. Otherwise it launches the redirect
     * intent under 901, whose result calls runPaymentSdk with the stored requests. With neither,
     * or with no kit, it shows a message and restores the button.
     */
    private fun executePayment(
        instrument: PaymentInstrument,
        prePayment: PreOrderPaymentRequest,
        request: PostOrderPaymentRequest
    ) {
        val context = interaction.getContext() ?: return
        val state = paymentKit?.preparePayment(
            context,
            instrument,
            prePayment
        )
        if (state?.active == true) {
            runPaymentSdk(instrument, prePayment, request)
            return
        }
        state?.redirect?.intent?.let {
            interaction.startForResult(it, 901)
        } ?: run {
            interaction.showMessage(ResourceUtils.getString(R.string.proceed_for_payment))
            interaction.setButtonState(true, true)
        }
    }

    /**
     * success, unknown and failed all start polling with the status name. pending opens the
     * returned intent under 902 or polls when there is none. Other statuses are ignored, and a
     * blank message is sent as null.
     */
    private fun runPaymentSdk(
        instrument: PaymentInstrument,
        preOrder: PreOrderPaymentRequest,
        postOrder: PostOrderPaymentRequest
    ) {
        val context = interaction.getContext() ?: return
        paymentKit?.makePayment(
            context,
            instrument,
            preOrder,
            postOrder,
            object : PaymentCallbacks.ResultCallback {

                override fun onResult(paymentCompletedInfo: PaymentResult) {
                    val status = paymentCompletedInfo.status
                    val msg = paymentCompletedInfo.message.takeIf { !it.isNullOrBlank() }
                    when (status) {

                        PaymentCompleteStatus.success,
                        PaymentCompleteStatus.unknown,
                        PaymentCompleteStatus.failed,
                        -> {
                            repo.startPaymentPolling(
                                postOrder.orderId,
                                status.toString(),
                                msg
                            )
                        }

                        PaymentCompleteStatus.pending -> {
                            val intent = paymentCompletedInfo.intent
                            if (intent != null) {
                                interaction.startForResult(intent, 902)
                            } else {
                                repo.startPaymentPolling(
                                    postOrder.orderId,
                                    status.toString(),
                                    msg
                                )
                            }
                        }

                        else -> Unit
                    }
                }

                // Sets the button state once the kit reports completion, separately from the
                // result handling.
                override fun onComplete() {
                    interaction.setButtonState(false, false)
                }
            }
        )
    }

    /**
     * Returns false without any message when attempts is 0, which includes the case where every
     * item lacks a numeric price. A missing instrument shows a prompt.
     */
    private fun canProceedToPayment(): Boolean {
        if (paymentData.attempts == 0) return false
        if (paymentData.paymentData.instrument == null) {
            interaction.showMessage(ResourceUtils.getString(R.string.proceed_for_payment))
            return false
        }
        return true
    }

    /**
     * Stops repository polling so that it does not outlive the screen.
     */
    override fun onCleared() {
        super.onCleared()
        repo.stopPaymentPolling()
    }

    /**
     * Normalises polling results. An ERROR takes its message from the response body inside data
     * instead of from resource.message, and uses an empty string when that is absent.
     */
    private object StatusMapper {
        fun mapResource(resource: Resource<ZomalandPaymentStatusResponse>): Resource<ZomalandPaymentStatusResponse> {
            return when (resource.status) {
                Resource.Status.LOADING -> Resource.Factory.loading()

                Resource.Status.SUCCESS -> resource.data?.let {
                    Resource.Factory.success(it)
                } ?: Resource.Factory.error()

                Resource.Status.ERROR -> Resource.Factory.error(
                    resource.data?.response?.message ?: ""
                )
            }
        }
    }

    companion object
}
