/*
 * Runs the checkout for a Gold plan purchase: it loads the cart, asks the payments kit for a
 * default payment method, places the order, drives the payment, and handles the status results.
 * loadCart's result is passed to onCartResponse. That call copies cart fields into paymentData,
 * shows the cart, creates paymentKit and requests the default method. The selection callback then
 * updates adapter rows and nextActionType, which decides what the action button says and does.
 * Placing an order goes through submitPaymentDetails and then onPlaceOrderResponse. A "pending"
 * order starts startPaymentFlow or launchPaymentKit, and their results come back through
 * reportPaymentOutcome, onPaymentKitCallback and onPaymentStatus. Most steps read and write the
 * shared paymentData, paymentState and paymentKit, so calls made before the first cart response
 * have no kit to work with.
 */
package com.application.zomato.gold.newgold.cart.payment

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.GoldDelegatingCart
import com.application.zomato.gold.newgold.cart.analytics.GoldCartAnalytics
import com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM.Companion.GoldPromoData
import com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM.Companion.GoldPaymentData
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusData
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderData
import com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM.Companion.VATNumberData
import com.application.zomato.gold.newgold.cart.models.OrderPaymentData
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.application.zomato.gold.newgold.cart.repositories.GoldCartRepository
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.application.zomato.red.data.NitroRedCartData
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DefaultCartActions
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DefaultNextActionResolver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.library.paymentskit.model.PaymentRequestParams
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentCallbacks
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The lifecycleOwner is used only to build the repository, while the Interaction host receives all
 * UI output. The bound getters read paymentState and nextActionType, so every change to those must
 * be followed by notifyPropertyChanged.
 */
class GoldCartViewModel(val interaction: Interaction, lifecycleOwner: LifecycleOwner) : InfinityObservableViewModel() {
    /**
     * This stays null until onCartResponse creates it with a non-null context. Every use is a safe
     * call, so before that point kit calls do nothing or fall back to an error or an empty string.
     */
    private var paymentKit: ZomatoPaymentKit? = null
    private val analytics = GoldCartAnalytics()
    /**
     * Starts as PROGRESS, so the loader shows and the primary and secondary views stay hidden
     * until the first cart response.
     */
    private var paymentState: Int = Status.PROGRESS

    /**
     * Written only by setSelectedInstrument. NONE gives empty action text and a click that does
     * nothing.
     */
    private var nextActionType: NextActionType = NextActionType.NONE

    /**
     * Makes resetAnalytics (the cart-loaded event) fire on the first cart response only, not on
     * reloads.
     */
    private var firstLoad: Boolean = true
    /**
     * A shared mutable bag. It is filled from the cart response, the default selection and the
     * picker result, then read to build every request. Its field names do not match what they
     * hold; for example, callbackUrl carries the plan price.
     */
    val paymentData = OrderPaymentData()

    private val cartRepository = GoldCartRepository(lifecycleOwner)
    /**
     * Maps the selected instrument to the next button action through the default resolvers.
     */
    private val cartActionResolver = GoldDelegatingCart(DefaultCartActions(), DefaultNextActionResolver())

    /**
     * Implemented by the hosting screen. The view model never touches views directly; it goes
     * through these calls and the shared adapter.
     */
    interface Interaction {
        val context: Context?
        val adapter: UniversalAdapter
        fun startActivityForResult(intent: Intent, requestCode: Int)
        fun showCartData(data: NitroRedCartData, showDebug: Boolean)
        fun showThankYou(thankYouModel: GoldThankYouModel?)
        fun showError(message: String)
        // When no button text is given, the payment gateway failure title is used.
        fun showPGFailureView(
            button1Text: String = ResourceUtils.getString(R.string.payment_gateway_failure_title),
            message: String
        )

        fun showErrorDialog(orderId: String, planAmount: String, error: String?)
        fun setLoading(isLoading: Boolean)
        fun onPlaceOrderClicked()
    }

    /**
     * The only writer is setOrderState, which showErrorState calls with the error subtitle as this
     * value.
     */
    private var _planId: String = ""
    val planId: String get() = _planId

    /**
     * The only writer is setOrderState, which showErrorState calls with the error title as this
     * value.
     */
    private var _orderId: String = ""
    val orderIdValue: String get() = _orderId

    /**
     * showErrorState is the only path into setOrderState, and it always passes 1.
     */
    var statusCode: Int = 1
        private set

    /**
     * Logs the page-open event once per view model instance.
     */
    init {
        trackScreen("Gold Cart Payment SDK Page")
    }

    /**
     * Despite its name, this sets any state, including PROGRESS and SUCCESS_PAYMENT, and then
     * refreshes the bound ids. For example, showErrorState(Status.ERROR) makes the primary and
     * secondary views visible and hides the loader.
     */
    fun showErrorState(statusCode: Int, errorSubTitle: String = "", errorTitle: String = ResourceUtils.getString(R.string.error_generic)) {
        paymentState = statusCode
        setOrderState(errorTitle, errorSubTitle, 1)

        // Data-binding property ids
        notifyPropertyChanged(514)
        notifyPropertyChanged(538)
        notifyPropertyChanged(749)
        notifyPropertyChanged(404)
        notifyPropertyChanged(479)
        notifyPropertyChanged(747)
    }

    /**
     * Each visibility getter compares paymentState for equality only. PROGRESS is the only state
     * that shows the loader.
     */
    fun getLoadingVisibility(): Int = if (paymentState == Status.PROGRESS) View.VISIBLE else View.GONE

    fun getPrimaryVisibility(): Int = if (paymentState == Status.ERROR || paymentState == Status.SUCCESS_PAYMENT) View.VISIBLE else View.GONE

    fun getSecondaryVisibility(): Int = if (paymentState == Status.ERROR || paymentState == Status.SUCCESS_PAYMENT) View.VISIBLE else View.GONE

    /**
     * Requires SUCCESS_PAYMENT and no zero-amount case. For example, if tncData disabled place
     * order (so retryEnabled is true) and saveEnabled was set to false, this returns false even
     * after a method was selected.
     */
    fun isPaymentReady(): Boolean = paymentState == Status.SUCCESS_PAYMENT && !checkZeroAmountPayment()

    /**
     * For PLACE_ORDER, paymentData.errorMessage is formatted into the proceed-to-pay string, with
     * "0" used when it is null.
     */
    fun getActionText(): String = when (nextActionType) {
        NextActionType.CHANGE_PAYMENT -> ResourceUtils.getString(R.string.change_payment_method)
        NextActionType.ADD_PAYMENT -> ResourceUtils.getString(R.string.payment_add_payment)
        NextActionType.PLACE_ORDER -> ResourceUtils.getString(
            R.string.proceed_to_pay,
            paymentData.errorMessage ?: "0"
        )
        else -> ""
    }

    /**
     * CHANGE_PAYMENT and ADD_PAYMENT both open the method picker. PLACE_ORDER reaches the host
     * only after validateBeforePay passes.
     */
    fun getActionClickListener(): View.OnClickListener = View.OnClickListener {
        when (nextActionType) {
            NextActionType.CHANGE_PAYMENT -> {
                trackAction("Change Payment Method")
                startPayment()
            }
            NextActionType.ADD_PAYMENT -> {
                trackAction("Add Payment Method")
                startPayment()
            }
            NextActionType.PLACE_ORDER -> {
                if (validateBeforePay()) {
                    trackAction("Place Order")
                    interaction.onPlaceOrderClicked()
                } else {
                    trackAction("Government Identification Required")
                }
            }
            else -> { }
        }
    }

    fun getErrorVisibility(): Int = if (paymentState == Status.FAILURE_PAYMENT) View.VISIBLE else View.GONE

    fun getFailureVisibility(): Int = if (paymentState == Status.FAILURE_UPDATE) View.VISIBLE else View.GONE

    val adapter: UniversalAdapter
        get() = interaction.adapter

    /**
     * Turns paymentData into the cart query map. A null field leaves its key out, while the flag
     * keys are always present as "1" or "0". The two credit flags are always opposite: with
     * useCredits true, apply_zcredits is "1" and remove_zcredits is "0".
     */
    private fun buildPaymentParams(clearWallet: Boolean): HashMap<String, String> {
        val params = HashMap<String, String>()
        paymentData.transactionId?.let { params["plan_id"] = it }
        paymentData.callbackUrl?.let { params["amount"] = it }
        paymentData.couponCode?.let { params["voucher_code"] = it }
        paymentData.paymentInstrument?.paymentMethodType?.let { params["payment_method_type"] = it }
        paymentData.paymentInstrument?.paymentMethodId?.let { params["payment_method_id"] = it }

        // Worked case: useWallet false, expiryDate "1" and clearWallet false first give "1" here,
        // and then the check below rewrites it to "0". With clearWallet true it stays "1".
        params["is_voucher_removed"] = if (!paymentData.useWallet) "1" else "0"
        params["apply_zcredits"] = if (paymentData.useCredits) "1" else "0"
        params["remove_zcredits"] = if (paymentData.useCredits) "0" else "1"
        paymentData.payerName?.let { params["voucher_id"] = it }
        params["include_payment_info"] = if (paymentData.rememberCard) "1" else "0"
        paymentData.expiryDate?.let { params["is_activation_code_applied"] = it }
        // An applied activation code keeps the voucher unless the caller asked to clear it
        if (!clearWallet && paymentData.expiryDate == "1") {
            params["is_voucher_removed"] = "0"
        }
        paymentData.netbankingCode?.let { params["extra_params"] = it }
        return params
    }

    /**
     * The caller observes this result and passes the loaded cart to onCartResponse.
     */
    fun loadCart(clearWallet: Boolean): LiveData<Resource<NitroRedCartData.NitroRedCartResponse?>> =
        cartRepository.fetchCart(buildPaymentParams(clearWallet))

    /**
     * The order of steps matters. Binding comes first so paymentData is filled before
     * fetchDefaultPayment builds its request. The kit is created before fetchDefaultPayment
     * because that method does nothing without it. The ERROR state holds until the default
     * selection callback switches it.
     */
    fun onCartResponse(goldResponse: NitroRedCartData, debugMode: Boolean) {
        if (firstLoad) {
            resetAnalytics()
            firstLoad = false
        }

        bindCartData(goldResponse)
        interaction.showCartData(goldResponse, debugMode)
        showErrorState(Status.ERROR)
        // A new kit replaces the old one on every cart response.
        createPaymentKit(goldResponse)
        fetchDefaultPayment()
    }

    /**
     * When the host has no context, paymentKit keeps its previous value, which is null on the
     * first load.
     */
    private fun createPaymentKit(data: NitroRedCartData) {
        interaction.context?.let { ctx ->
            val kitInfo = PaymentRequestParams(
                "RED",
                data.countryId.toString()
            )
            paymentKit = ZomatoPaymentKit(ctx, kitInfo)
        }
    }

    /**
     * A city id of 0 is sent as null. Credits are sent only when useCredits is on. Every other
     * field is copied from the values bindCartData and earlier selections stored.
     */
    private fun fetchDefaultPayment() {
        val cityId: Int = LocationKit.getCityId()
        paymentKit?.let { kit ->
            val callback = object : PaymentCallbacks.SelectionCallback {
                override fun onSelected(defaultPaymentInformation: PaymentSelection) {
                    // The order here matters. The credits balance is stored before
                    // updateCreditsText because updateCreditsTitle parses paymentStatus to decide
                    // on its popup. The state is set to SUCCESS_PAYMENT before the rows and
                    // nextActionType are refreshed.
                    paymentData.paymentInstrument = defaultPaymentInformation.instrument
                    showErrorState(Status.SUCCESS_PAYMENT)
                    paymentData.paymentStatus = defaultPaymentInformation.creditsInfo?.balance
                    updateCreditsText(defaultPaymentInformation.creditsInfo)
                    updatePaymentSection(defaultPaymentInformation.instrument)
                    setSelectedInstrument(defaultPaymentInformation.instrument)
                    resetErrorStates()
                }
                override fun onError(message: String?) {
                    // A null message becomes an empty subtitle. A cancel leaves the state
                    // unchanged.
                    showErrorState(Status.FAILURE_PAYMENT, message ?: "")
                }
                override fun onCancel() {}
            }
            val request = DefaultPaymentMethodRequest(
                amount = paymentData.walletAmount?.toString(),
                onlinePaymentsFlag = paymentData.invoiceId,
                paymentMethodId = paymentData.paymentInstrument?.paymentMethodId,
                paymentMethodType = paymentData.paymentInstrument?.paymentMethodType,
                criteria = paymentData.deviceId,
                phone = paymentData.lastFourDigits,
                creditsUsed = if (paymentData.useCredits) paymentData.paymentStatus else null,
                cityId = if (cityId != 0) cityId.toString() else null,
                additionalParams = paymentData.walletToken
            )
            kit.setDefaultPaymentMethod(callback, request)
        }
    }

    /**
     * Both parts must be non-blank. A displayText of "Credits" with a displayBalance of "50" gives
     * the title "Credits (50)". Otherwise the credits row is removed.
     */
    private fun updateCreditsText(creditsInfo: ZomatoCreditsInfo?) {
        if (!creditsInfo?.displayBalance.isNullOrBlank() && !creditsInfo?.displayText.isNullOrBlank()) {
            updateCreditsTitle(TextData("${creditsInfo?.displayText} (${creditsInfo?.displayBalance})"))
        } else {
            hideCredits()
        }
    }

    /**
     * Opens the method picker with request code 900. If there is no kit, or the kit gives no
     * intent, an error is shown instead. With no context, nothing happens.
     */
    fun startPayment() {
        val cityId: Int = LocationKit.getCityId()
        interaction.context?.let { ctx ->
            val intent: Intent? = paymentKit?.getSelectPaymentIntent(
                ctx,
                PaymentMethodRequest(
                    amount = paymentData.walletAmount?.toString(),
                    cityId = if (cityId != 0) cityId.toString() else null,
                    phone = paymentData.lastFourDigits,
                    additionalParams = paymentData.walletToken,
                    priceText = paymentData.errorMessage,
                    email = paymentData.cardToken,
                    onlinePaymentsFlag = paymentData.invoiceId
                )
            )
            // 900: payment method selection
            intent?.let { interaction.startActivityForResult(it, 900) }
                ?: interaction.showError(ResourceUtils.getString(R.string.proceed_for_payment))
        }
    }

    /**
     * This is the only place nextActionType changes. The false flag is passed to the resolver as
     * given.
     */
    private fun setSelectedInstrument(instrument: PaymentInstrument?) {
        nextActionType = cartActionResolver.getNextAction(instrument, false)
    }

    private fun resetErrorStates() {
        notifyPropertyChanged(749)
        notifyPropertyChanged(747)
        notifyPropertyChanged(748)
        notifyPropertyChanged(744)
    }

    /**
     * Stores the values and refreshes their bound ids. Only showErrorState calls this.
     */
    private fun setOrderState(orderId: String, planId: String, status: Int) {
        this._orderId = orderId
        this._planId = planId
        statusCode = status
        notifyPropertyChanged(402)
        notifyPropertyChanged(401)
        notifyPropertyChanged(403)
    }

    /**
     * Finds the first payment row. A null instrument marks it ERROR; otherwise it is marked
     * SUCCESS_PAYMENT and given the instrument. The row is then redrawn.
     */
    private fun updatePaymentSection(paymentInstrument: PaymentInstrument?) {
        val index = adapter.getItems().indexOfFirst { it is GoldPaymentData }
        (adapter.getItemOrNull(index) as? GoldPaymentData)?.let {
            if (paymentInstrument == null) {
                it.currentState = Status.ERROR
            } else {
                it.currentState = Status.SUCCESS_PAYMENT
                it.paymentMethodModel = paymentInstrument
            }
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Returns what the user typed in the first VAT row, or an empty string when no VAT row is
     * found.
     */
    private fun getVatNumber(): String {
        val index = adapter.getItems().indexOfFirst { it is VATNumberData }
        (adapter.getItemOrNull(index) as? VATNumberData)?.let {
            return it.vatNumberEntered
        }
        return ""
    }

    private fun setPaymentState(state: Int) {
        val index = adapter.getItems().indexOfFirst { it is GoldPaymentData }
        (adapter.getItemOrNull(index) as? GoldPaymentData)?.let {
            it.currentState = state
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Called from outside to set the promo row state. The code is trimmed first, so "  SAVE10 " is
     * stored as "SAVE10". A blank code keeps the previously entered text.
     */
    fun updatePromoState(status: Int, promoCode: String = "") {
        val index = adapter.getItems().indexOfFirst { it is GoldPromoData }
        (adapter.getItemOrNull(index) as? GoldPromoData)?.let {
            it.currentState = status
            val trimmedCode = promoCode.trim()
            if (trimmedCode.isNotBlank()) {
                it.promoEnteredText = trimmedCode
            }
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * planAmount here is parsed from paymentStatus, which the selection callback fills with the
     * credits balance. A non-numeric value is caught and treated as null.
     */
    private fun updateCreditsTitle(textData: TextData) {
        val index = adapter.getItems().indexOfFirst { it is CartCreditsData }
        (adapter.getItemOrNull(index) as? CartCreditsData)?.let {
            it.title = textData

            var planAmount: Double? = null
            val walletAmount = paymentData.walletAmount
            planAmount = if(!paymentData.paymentStatus.isNullOrBlank()) {
                try {
                    paymentData.paymentStatus?.toDouble()
                }catch (e: NumberFormatException) {
                    e.printStackTrace()
                    null
                }
            } else null
            // The popup is cleared only when both amounts are non-null and non-zero. For example,
            // a balance of "25" with walletAmount 0.0 still gets a fresh PopupObject.
            if(planAmount != null && planAmount != 0.0 && walletAmount != null && walletAmount != 0.0)
            {
                it.popupObject = null
            }else{
                it.popupObject = PopupObject()
            }
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Removes the credits row found at the first matching index.
     */
    private fun hideCredits() {
        val index = adapter.getItems().indexOfFirst { it is CartCreditsData }
        adapter.removeItemAt(index)
    }

    /**
     * Most fields are overwritten only when the cart provides them, so values from an earlier load
     * survive a reload that leaves them out. authToken is always reset, becoming empty when
     * missing. retryEnabled is true only when disablePlaceOrder is exactly true.
     */
    private fun bindCartData(data: NitroRedCartData) {
        data.plan?.planId?.let { paymentData.transactionId = it }
        data.plan?.price?.let { paymentData.callbackUrl = it }
        data.plan?.earnedAmount?.let { paymentData.merchantId = it }
        data.user?.phone?.let { paymentData.lastFourDigits = it }
        data.user?.email?.let { paymentData.cardToken = it }
        data.user?.get_name()?.let { paymentData.upiId = it }

        data.paymentParams?.let { paymentData.walletToken = it }
        data.voucher?.code?.let { paymentData.payerName = it }
        data.onlinePaymentFlag?.let { paymentData.invoiceId = it }
        data.paymentCriteria?.let { paymentData.deviceId = it }

        paymentData.authToken = data.tncData?.purchaseParamKey.orEmpty()
        paymentData.retryEnabled = data.tncData?.disablePlaceOrder == true
        bindPaymentPromo(data)

        // This is reset on every bind, so later cart queries send include_payment_info as "0".
        paymentData.rememberCard = false

        // skipOtp is the inverse of shouldHidePromo. cvvRequired mirrors whether the VAT number is
        // mandatory and defaults to false.
        paymentData.skipOtp = data.shouldHidePromo().not()
        paymentData.cvvRequired = data.vatNumberModel?.isMandatory ?: false
    }

    /**
     * Unlike the other bound fields, a null or blank promo clears sessionId, which is later sent
     * as promoCode.
     */
    private fun bindPaymentPromo(data: NitroRedCartData) {
        val promo = data.paymentPromo
        if (promo != null && promo.isNotBlank()) {
            paymentData.sessionId = promo
        } else {
            paymentData.sessionId = null
        }
    }

    /**
     * Checks run in order. If the VAT number is required but empty, the VAT row is flagged and the
     * instrument check is never reached, so no error message appears.
     */
    private fun validateBeforePay(): Boolean = when {
        getVatNumber().isBlank() && paymentData.cvvRequired -> {
            setVatState(Status.ERROR)
            false
        }
        paymentData.paymentInstrument == null -> {
            interaction.showError(ResourceUtils.getString(R.string.proceed_for_payment))
            false
        }
        else -> true
    }

    private fun setVatState(state: Int) {
        val index = adapter.getItems().indexOfFirst { it is VATNumberData }
        (adapter.getItemOrNull(index) as? VATNumberData)?.let {
            it.currentState = state
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Builds the pre-order request and returns the kit's payment hash. With no instrument, it
     * shows an error and returns an empty string. With no kit, it returns an empty string.
     */
    private fun getPreOrderPaymentInfo(): String {
        val cityId: Int = LocationKit.getCityId()
        val paymentInstrument = paymentData.paymentInstrument
        if (paymentInstrument == null) {
            interaction.showError(ResourceUtils.getString(R.string.proceed_for_payment))
            return ""
        }
        val preOrderRequest = PreOrderPaymentRequest(
            amount = paymentData.merchantId ?: "",
            phone = paymentData.lastFourDigits,
            cityId = if (cityId != 0) cityId.toString() else null,
            cityName = LocationKit.getCity()?.name,
            promoCode = paymentData.sessionId,
            email = paymentData.cardToken,
            credits = if (paymentData.useCredits) paymentData.paymentStatus else null
        )
        // This must be stored because onPlaceOrderResponse and retryPayment refuse to continue
        // without it.
        paymentData.preOrderRequest = preOrderRequest

        return paymentKit?.getPaymentHash(paymentInstrument, preOrderRequest) ?: ""
    }

    /**
     * payment_info is computed first, and that step also stores the pre-order request. The VAT
     * number is kept in bankCode, which the place-order analytics later report.
     */
    private fun buildPaymentDetails(): HashMap<String, String> {
        val details = HashMap<String, String>()
        details["payment_info"] = getPreOrderPaymentInfo()

        paymentData.transactionId?.let { details["plan_id"] = it }
        paymentData.callbackUrl?.let { details["amount"] = it }
        paymentData.upiId?.let { details["name"] = it }
        paymentData.cardToken?.let { details["email"] = it }
        paymentData.payerName?.let { details["voucher_code"] = it }

        paymentData.paymentInstrument?.paymentMethodId?.let { details["payment_method_id"] = it }
        paymentData.paymentInstrument?.paymentMethodType?.let { details["payment_method_type"] = it }
        val vatNumber = getVatNumber()
        paymentData.bankCode = vatNumber

        if (vatNumber.isNotBlank()) {
            details["vat_number"] = vatNumber
        }
        paymentData.expiryDate?.let { details["is_activation_code_applied"] = it }
        paymentData.netbankingCode?.let { details["extra_params"] = it }

        // authToken, taken from tncData's purchaseParamKey, is used as the key itself. For
        // example, a key K with saveEnabled unset adds K -> "true".
        paymentData.authToken?.takeIf { it.isNotBlank() }?.let { token ->
            details[token] = (paymentData.saveEnabled ?: true ).toString()
        }

        return details
    }

    /**
     * The caller passes the returned order data to onPlaceOrderResponse.
     */
    fun submitPaymentDetails(): LiveData<Resource<GoldPlaceOrderResponse>> =
        cartRepository.placeOrder(buildPaymentDetails())

    /**
     * Relies on the instrument and pre-order request saved during buildPaymentDetails. Statuses
     * other than success, pending and failed are ignored. A pending order with no orderID is
     * tracked but nothing else happens.
     */
    fun onPlaceOrderResponse(placeOrderResponse: GoldPlaceOrderData) {
        val preOrderRequest = paymentData.preOrderRequest
        val paymentInstrument = paymentData.paymentInstrument

        if (paymentInstrument == null || preOrderRequest == null) {
            interaction.showError(ResourceUtils.getString(R.string.proceed_for_payment))
            return
        }

        when (placeOrderResponse.status) {
            "success" -> {
                trackPlanEvent(paymentData.transactionId ?: "", paymentData.errorMessage ?: "", paymentData.bankCode)
                interaction.showThankYou(placeOrderResponse.thankYouModel)
            }
            "pending" -> {
                trackPlanEvent(paymentData.transactionId ?: "", paymentData.errorMessage ?: "", paymentData.bankCode)
                placeOrderResponse.orderID?.let { orderId ->
                    placeOrderResponse.paymentHash?.let { paymentHash ->
                        val postOrderRequest = PostOrderPaymentRequest(orderId = orderId, paymentsHash = paymentHash)
                        // Saved so that retryPayment and onPaymentKitCallback can reuse the order
                        // id and hash.
                        paymentData.postOrderRequest = postOrderRequest
                        startPaymentFlow(paymentInstrument, preOrderRequest, postOrderRequest)
                    } ?: run {
                        showErrorState(Status.FAILURE_UPDATE)
                        interaction.showPGFailureView(message =  ResourceUtils.getString(R.string.error_generic))
                        trackMessage("Payment hash not found")
                    }
                }
            }
            "failed" -> {
                trackPlanError(paymentData.transactionId ?: "", paymentData.errorMessage ?: "",  paymentData.bankCode, placeOrderResponse.message ?: "")
                showErrorState(Status.FAILURE_UPDATE)
                interaction.showPGFailureView(message = placeOrderResponse.message ?: "")
            }
            else -> { }
        }
    }

    /**
     * If the kit reports the payment active, it pays in-app. Otherwise it follows the redirect
     * intent with code 901. If neither applies, it shows an error and goes back to SUCCESS_PAYMENT
     * so the action stays available.
     */
    private fun startPaymentFlow(paymentInstrument: PaymentInstrument, preOrderRequest: PreOrderPaymentRequest, postOrderRequest: PostOrderPaymentRequest) {
        interaction.context?.let { ctx ->
            val state = paymentKit?.preparePayment(ctx, paymentInstrument, preOrderRequest)
            when {
                state?.active == true -> launchPaymentKit(paymentInstrument, preOrderRequest, postOrderRequest)
                // 901: payment redirection
                state?.redirect?.intent != null -> interaction.startActivityForResult(
                    state.redirect!!.intent!!,
                    901
                )
                else -> {
                    interaction.showError(ResourceUtils.getString(R.string.proceed_for_payment))
                    showErrorState(Status.SUCCESS_PAYMENT)
                }
            }
        }
    }

    /**
     * Success, failed and unknown results all go to the host dialog. A pending result opens its
     * intent with code 902 when one is given and is reported directly otherwise. onComplete
     * switches the state back to PROGRESS.
     */
    private fun launchPaymentKit(paymentInstrument: PaymentInstrument, preOrderRequest: PreOrderPaymentRequest, postOrderRequest: PostOrderPaymentRequest) {
        interaction.context?.let { ctx ->
            paymentKit?.makePayment(ctx, paymentInstrument, preOrderRequest, postOrderRequest, object : PaymentCallbacks.ResultCallback {
                override fun onResult(paymentCompletedInfo: PaymentResult) {
                    when (paymentCompletedInfo.status) {
                        PaymentCompleteStatus.success, PaymentCompleteStatus.failed, PaymentCompleteStatus.unknown -> {
                            reportPaymentOutcome(postOrderRequest, paymentCompletedInfo)
                        }
                        PaymentCompleteStatus.pending -> {
                            // 902: pending payment status polling
                            paymentCompletedInfo.intent?.let { interaction.startActivityForResult(it, 902) }
                                ?: reportPaymentOutcome(postOrderRequest, paymentCompletedInfo)
                        }
                        else -> {}
                    }
                }
                override fun onComplete() {
                    showErrorState(Status.PROGRESS)
                }
            })
        }
    }

    /**
     * Works only after a pending order has stored all three requests; otherwise it shows the
     * generic payment error.
     */
    fun retryPayment() {
        val preOrderRequest = paymentData.preOrderRequest
        val paymentInstrument = paymentData.paymentInstrument
        val postOrderRequest = paymentData.postOrderRequest

        if (paymentInstrument == null || preOrderRequest == null || postOrderRequest == null) {
            interaction.showError(ResourceUtils.getString(R.string.proceed_for_payment))
            return
        }

        launchPaymentKit(paymentInstrument, preOrderRequest, postOrderRequest)
    }

    /**
     * The result status string is passed in the dialog's planAmount slot. A blank message is sent
     * as null.
     */
    private fun reportPaymentOutcome(postOrderRequest: PostOrderPaymentRequest, paymentCompletedInfo: PaymentResult) {
        interaction.showErrorDialog(postOrderRequest.orderId, paymentCompletedInfo.status.toString(), paymentCompletedInfo.message?.takeIf { it.isNotBlank() })
    }

    /**
     * The caller passes the returned status data to onPaymentStatus.
     */
    fun fetchPaymentStatus(orderID: String, status: String, error: String?): LiveData<Resource<GoldPaymentStatusResponse>> =
        cartRepository.fetchPaymentStatus(orderID, status, error)

    /**
     * A null status returns before any tracking. Pending is only logged, with the repository's
     * current poll count.
     */
    fun onPaymentStatus(response: GoldPaymentStatusData, orderID: String) {
        when (response.status ?: return) {
            "success" -> {
                interaction.showThankYou(response.thankYouModel)
                trackPaymentStatus("success", orderID, cartRepository.pollAttempts)
            }
            "failed" -> {
                trackPaymentStatus("failed", orderID, cartRepository.pollAttempts)
                showErrorState(Status.FAILURE_UPDATE)
                interaction.showPGFailureView(message =  response.message ?: "")
            }
            "pending" -> {
                trackPaymentStatus("pending", orderID, cartRepository.pollAttempts)
            }
            else -> { }
        }
    }

    /**
     * Only logs the failure. No state or view is changed.
     */
    fun markPaymentFailed(orderID: String) {
        trackPaymentStatus("failed", orderID, cartRepository.pollAttempts)
    }

    /**
     * Feeds both the saved value sent in buildPaymentDetails and checkZeroAmountPayment, then
     * refreshes the bound ids.
     */
    fun setPlaceOrderEnabled(enabled: Boolean) {
        paymentData.saveEnabled = enabled
        resetErrorStates()
    }

    /**
     * A saveEnabled that was never set (null) does not count as false, so it gives false here.
     */
    private fun checkZeroAmountPayment(): Boolean = paymentData.retryEnabled == true && paymentData.saveEnabled == false
    /**
     * Null data is ignored. Otherwise the instrument is replaced with whatever the kit parses, the
     * payment row is set to PROGRESS and the host loader is shown. nextActionType is left
     * unchanged.
     */
    fun onPaymentIntentResult(data: Intent?) {
        data?.let {
            paymentData.paymentInstrument = paymentKit?.getPaymentInstrument(it)
            setPaymentState(Status.PROGRESS)
            interaction.setLoading(true)
        }
    }

    /**
     * Needs the stored post-order request from a pending order. Without it, or without data,
     * nothing is reported.
     */
    fun onPaymentKitCallback(data: Intent?) {
        val postOrderRequest = paymentData.postOrderRequest
        if (postOrderRequest != null && data != null) {
            paymentKit?.parsePaymentResult(data)?.let { reportPaymentOutcome(postOrderRequest, it) }
        }
    }

    fun trackPromoEvent(promoCode: String, message: String) {
        analytics.logPromoFailed(promoCode, message)
    }

    /**
     * The attempts count comes from the repository's pollAttempts at each call site.
     */
    fun trackPaymentStatus(status: String, orderID: String, attempts: Int) {
        analytics.logPaymentStatus(status, orderID, attempts)
    }

    fun trackPlanError(planID: String, planAmount: String, deviceId: String?, message: String) {
        analytics.logPlaceOrderFailed(planID, planAmount, deviceId, message)
    }

    fun trackCreditsEvent(isChecked: Boolean, planAmount: String, balance: String) {
        analytics.logZCreditsToggle(isChecked, planAmount, balance)
    }

    fun trackPlanEvent(planID: String, planAmount: String, deviceId: String?) {
        analytics.logPlaceOrderSuccess(planID, planAmount, deviceId)
    }

    fun trackScreen(screenName: String) {
        analytics.logPageOpen(screenName)
    }

    fun trackAction(action: String) {
        analytics.logCheckoutTapped(action)
    }

    /**
     * Logs any message under the payment-hash-not-found event.
     */
    fun trackMessage(message: String) {
        analytics.logPaymentHashNotFound(message)
    }

    fun trackPromo(promoCode: String?) {
        analytics.logPromoSuccess(promoCode)
    }

    /**
     * Logs the cart-loaded event. onCartResponse calls it only on the first load.
     */
    fun resetAnalytics() {
        analytics.logCartLoaded()
    }

    /**
     * modelClass is not checked, so every request gets a GoldCartViewModel cast to T.
     */
    class Factory(private val interaction: Interaction, private val lifecycleOwner: LifecycleOwner) : ViewModelProvider.NewInstanceFactory(

        ) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GoldCartViewModel(interaction, lifecycleOwner) as T
        }
    }

    companion object
}

/**
 * Shared by paymentState and the adapter rows' currentState. All checks compare for equality, so
 * only distinctness matters, not order.
 */
private object Status {
    const val PROGRESS = 100
    const val SUCCESS_PAYMENT = 300
    const val ERROR = 200
    const val FAILURE_PAYMENT = 400
    const val FAILURE_UPDATE = 500
}
