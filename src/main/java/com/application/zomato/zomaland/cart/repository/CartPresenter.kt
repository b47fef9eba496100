/*
 * Drives payment and order placement for the ticket cart on top of BaseCartPaymentPresenter. The
 * screen must first pass in the buy-button, grand-total and load-state LiveData through their
 * setters. The amount, text and loading code reads those lateinit fields and would throw if called
 * before that. There are two order paths: placeCartOrder sends the cart straight through
 * CartService, while placeOrder stores the request and callback and hands off to the base
 * submitPayment, after which the prepareParams and proceedWithParams overrides read those stored
 * fields. Results from payment and UPI activities come back through onActivityResult and are
 * routed by request code.
 */
package com.application.zomato.zomaland.cart.repository

import com.application.zomato.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.data.PaymentMethodViewModel
import com.application.zomato.zomaland.data.cart.BuyButton
import com.application.zomato.zomaland.data.cart.CartResponse
import com.application.zomato.zomaland.data.cart.MakeOrderResponse
import com.application.zomato.zomaland.network.CartService
import com.application.zomato.zomaland.viewcontroller.TicketCartContract
import com.crashlytics.android.Crashlytics
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.nitro.cart.cartBase.BaseCartPaymentPresenter
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.ResultCallback
import com.zomato.library.payments.common.PaymentSession
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.wallets.ZWallet

class CartPresenter(
        private val zlPaymentModel: PaymentMethodViewModel,
        private val dataFetcher: CartService,
        private val iCartView: TicketCartContract,
        private val resourceManager: ResourceProvider
) : BaseCartPaymentPresenter<TicketCartContract, PaymentMethodViewModel>(zlPaymentModel, iCartView) {

    private lateinit var buyButtonDataLD: LiveData<BuyButton>

    private lateinit var grandTotalLD: LiveData<GrandTotal>

    private lateinit var loadStateLD: MutableLiveData<LoadState>

    private var makeOrderCallback: ResultCallback<in MakeOrderResponse>? = null
    private var cartResponseCallback: ResultCallback<in CartResponse>? = null

    private var makeOrderModel: CartUploadRequest? = null

    /**
     * Only stored here and read back through resetCart.
     */
    private var ticketCount: Int = 0

    val resetCart: Int
        get() = ticketCount

    private val PAYMENT_REQUEST_CODE = 142142857
    /**
     * Returned as the payment flow name and passed to UPI result handling; it stays empty until
     * setPaymentReference is called.
     */
    private var paymentReference: String = ""

    fun setTicketCount(ticketCount: Int) {
        this.ticketCount = ticketCount
    }

    override fun getPaymentFlowName(): String {
        return paymentReference
    }

    fun setPaymentReference(paymentReference: String) {
        this.paymentReference = paymentReference
    }

    fun setBuyButtonData(buyButton: LiveData<BuyButton>) {
        buyButtonDataLD = buyButton
    }

    fun setGrandTotal(grandTotal: LiveData<GrandTotal>) {
        grandTotalLD = grandTotal
    }

    fun setLoadState(loadState: MutableLiveData<LoadState>) {
        loadStateLD = loadState
    }

    fun savePaymentMethod(paymentMethodsDetails: PaymentMethodsDetails) {
        zlPaymentModel.updateFromPaymentDetails(paymentMethodsDetails)
    }

    /**
     * Overwrites any earlier request and callback; the make-order callback is only handed to the
     * network call in proceedWithParams.
     */
    fun placeOrder(makeOrderModel: CartUploadRequest, responseCallback: ResultCallback<in MakeOrderResponse>) {
        this.makeOrderModel = makeOrderModel
        this.makeOrderCallback = responseCallback
        submitPayment()
    }

    fun placeCartOrder(makeOrderModel: CartUploadRequest, responseCallback: ResultCallback<in CartResponse>) {
        this.makeOrderModel = makeOrderModel
        this.cartResponseCallback = responseCallback
        requestCartOrder()
    }

    fun getPaymentMethodLiveData() = model.paymentMethods

    override fun prepareParams(postParams: HashMap<String, String>?) {
        if (postParams != null) {
            // Serializes only the selected ticket items with Gson; with no stored request the
            // value is Gson's null literal.
            postParams.put("selected_ticket_items", ResponseParser.getGson3().toJson(makeOrderModel?.cartUploadData?.selectedTicketItems))
        }
    }

    fun handleMakeOrderResponse(response: MakeOrderResponse) {
        // A response that arrives after the presenter is detached is dropped.
        if (!attached)
            return

        // A UPI flow, matched case-insensitively, opens the UPI app; every other flow opens a web
        // view with the order and checkout details.
        if ("upi".equals(response.flowType, ignoreCase = true))
            openUpiApp(response.packageIntentData, response.trackId)
        else {
            val params = Bundle()
            params.putString("order_id", response.orderId.toString())
            params.putString("track_id", response.trackId)
            params.putString("checkout_url", response.checkoutUrl)
            params.putString("response_url", response.responseUrl)
            params.putBoolean("auth_type_otp", response.isAuthTypeOtp)
            params.putString("otp_message", response.otpMessage)
            params.putString("amount", getFormattedAmount())
            params.putString("source", "zomaland_cart_page")
            // The first matching payment type wins, and when none matches the bundle carries no
            // title. A wallet with no display text gets an empty name in the formatted title.
            when {
                isCardPayment -> params.putString("title", resourceManager.getString(R.string.payment_card_verification))
                isNetBankingPayment -> params.putString("title", resourceManager.getString(R.string.netbanking))
                isWalletPayment -> params.putString("title", resourceManager.getStringFormatted(R.string.payment_wallet_payment, wallet?.displayText
                        ?: ""))
            }
            try {
                if (isViewAttached)
                    iCartView.openPaymentWebview(params)
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 7997 goes to UPI handling with the stored payment reference,
        // PAYMENT_REQUEST_CODE goes to verification, and any other code goes to the base class.
        if (requestCode == 7997) handleUpiResponse(data, paymentReference) else if (requestCode == PAYMENT_REQUEST_CODE)
            handleVerificationResult(data)
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPaymentSuccess(paymentResponse: String?, paymentErrorResponse: String?) {
        if (isViewAttached)
            refreshPrimaryAction()
    }

    /**
     * Every response is accepted without checks.
     */
    override fun isOrderValid(response: MakeOnlineOrderResponse?): Boolean {
        return true
    }

    override fun onPaymentFailed(message: String?) {
        if (isViewAttached) {
            val title = resourceManager.getString(R.string.order_payment_failed)
            if (isViewAttached) {
                iCartView.setLoading(false)
                iCartView.showPaymentFailure(title, message, resourceManager.getString(R.string.retry_generic), resourceManager.getString(R.string.order_retry_different_payment_method))
            }
        }
    }

    override fun isZeroAmountAllowed(): Boolean {
        return true
    }

    override fun getSource(): String? {
        return "zomaland_cart"
    }

    fun isCodSelected(): Boolean {
        // True whenever the payment model holds any payment object.
        return zlPaymentModel.getPaymentObject() != null
    }

    override fun getVerificationRequestCode(): Int {
        return PAYMENT_REQUEST_CODE
    }

    fun requestCartOrder() {
        // Does nothing unless both a request and a cart callback are stored; a missing payment
        // type is sent as an empty string.
        makeOrderModel?.let { request ->
            cartResponseCallback?.let { callback ->
                val orderId = request.id
                val headers = request.networkVersionMap
                val uploadData = request.cartUploadData

                val paymentType = zlPaymentModel.paymentType2 ?: ""
                val code = zlPaymentModel.selectedId

                dataFetcher.enqueueCart(orderId, headers, uploadData, paymentType, code, callback)
            }
        }
    }

    override fun proceedWithParams(params: HashMap<String, String>?) {
        // Needs an attached presenter, a stored request, non-null params and a make-order
        // callback, or else nothing is sent and the load state is left alone. When all are
        // present, the load state switches to LOADING before the call is queued.
        if (attached && null != makeOrderModel && null != params)
            makeOrderCallback?.let { callback ->
                loadStateLD.value = LoadState.LOADING
                with(makeOrderModel!!) {
                    dataFetcher.enqueueMakeOrder(this.id, this.networkVersionMap,
                            params, callback)
                }
            }
    }

    /**
     * Before any grand total arrives, the amount strings are empty and the numeric amounts are
     * 0.0; the total and the payable amount are always the same value.
     */
    override fun getFormattedAmount(): String = grandTotalLD.value?.formattedTotal ?: ""

    override fun getPlaceOrderText(): String = buyButtonDataLD.value?.title ?: ""

    override fun getPlaceOrderSubtext(): String = buyButtonDataLD.value?.subtitle ?: ""

    override fun createInitModel(trackId: String, message: String): InitModel {
        return InitModel(trackId, message)
    }

    override fun getCartArguments(): Bundle? {
        // Only the current city id from LocationKit is passed as cart arguments.
        return Bundle().apply {
            putInt("city_id", LocationKit.getCityId())
        }
    }

    override fun getTotalAmount(): Double = grandTotalLD.value?.total ?: 0.0

    override fun getPayableAmount(): Double = grandTotalLD.value?.total ?: 0.0

    override fun getAmountString(): String = grandTotalLD.value?.formattedTotal ?: ""

    /**
     * The cart is set up in onCreate and its views are the activity's own, so these steps add
     * nothing here.
     */
    override fun initialize() {}

    /**
     * Like initialize, binding and resume need no work in this presenter.
     */
    override fun bindView(rootView: View?) {}

    override fun onViewResumed() {}

    /**
     * A change of payment method or wallet redraws the buy button, while a view is attached.
     */
    override fun refreshUi() {
        if (isViewAttached) refreshPrimaryAction()
    }

    /**
     * A refresh is wanted only while a view is attached, matching the check in refreshUi.
     */
    override fun shouldRefreshUi(): Boolean = isViewAttached

    override fun onWalletRefreshed() {
        refreshUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tags the shared payment session with this cart's source name when the screen is created.
        PaymentSession.getInstance().source = "ZOMALAND"
    }
}
