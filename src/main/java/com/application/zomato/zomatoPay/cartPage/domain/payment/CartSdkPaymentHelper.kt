/*
 * Runs the cart's pay-bill flow on top of the payment kit and keeps the cart button in step with
 * it. checkEligibility creates the kit for a session and loads the default payment method, and
 * refreshButtons turns the helper's flags into button data for the communicator. Clicks and
 * activity results lead either to the phone or payment-selection screens or into payBillSteps,
 * which goes from placing the order to preparing checkout, paying and polling the status. Each
 * step either calls the next one directly or starts an activity whose result re-enters the chain
 * through onActivityResult. The steps share paymentInstrument, placeOrderResponse and the loading
 * flags, and every failure ends in showPaymentError. attachContext and then checkEligibility must
 * run before the other steps, because the kit is created only there.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import com.application.zomato.R
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfo
import com.application.zomato.zomatoPay.cartPage.data.models.CartUserInfo
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayOldSdkMakePaymentResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPaymentStatusResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPlaceOrderResponse
import com.library.zomato.ordering.menucart.GenericCartButton
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DefaultCartActions
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DefaultNextActionResolver
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DelegatingCartActions
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.library.paymentskit.model.PaymentRequestParams
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.net.UnknownHostException
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentCallbacks
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * Serves as both the delegating cart actions and the old SDK view: communicator supplies cart
 * data, requests and screen launches, and cartScope runs all the suspending work.
 */
class CartSdkPaymentHelper(
  val communicator: PaymentView,
  private val cartScope: CoroutineScope) :
  DelegatingCartActions(DefaultCartActions(), DefaultNextActionResolver()),
  OldSdkPaymentView {

  /**
   * A weak reference does not keep the context alive, so every use reads it again and returns
   * early once it is cleared or the activity is finishing.
   */
  private var contextRef: WeakReference<Context>? = null
  /**
   * Set by the default fetch or by a selection result. While it is null, the add-payment button is
   * shown, the payment token is empty, and the eligibility and payment steps return early.
   */
  private var paymentInstrument: PaymentInstrument? = null
  private var creditsInfo: ZomatoCreditsInfo? = null
  /**
   * Becomes true only when the default selection is cancelled, which selects the checkout-pending
   * button.
   */
  private var paymentPending: Boolean = false
  /**
   * Stays false until the default payment first arrives, and while it is false refreshButtons
   * shows only loaders.
   */
  private var paymentSdkReady: Boolean = false
  /**
   * True from the start of MAKE_ORDER until polling succeeds or showPaymentError or
   * resetPaymentState clears it; it selects the processing button.
   */
  private var checkoutLoading = false
  /**
   * Set by setRetryCount and cleared by either default-fetch callback; isCodSelected reports it.
   */
  private var paymentStarted: Boolean = false
  private var sessionId: Int? = null
  private var paymentKitHelper: ZomatoPaymentKit? = null
  /**
   * Stored by MAKE_ORDER. MAKE_PAYMENT and POLL_FOR_STATUS read its orderID and paymentHash.
   */
  private var placeOrderResponse: ZomatoPayPlaceOrderResponse? = null
  /**
   * Holds the last data built by refreshButtons.
   */
  private var buttonData: GenericCartButton.GenericCartButtonData =
    GenericCartButton.GenericCartButtonData()
  private var nextAction: NextActionType = NextActionType.NONE
  /**
   * Copied from the default selection's useCredits. It picks SHOW_CANCEL_AND_PLACE_ORDER over
   * PLACE_ORDER in the place-order button.
   */
  private var showCancelOption = true

  /**
   * The no-argument Handler binds to the looper of the thread that builds this helper, so
   * startRunnable runs on that thread.
   */
  private val handler = Handler()
  /**
   * Reads the sessionId field when it runs, not when it is posted, so the latest value from
   * setRetryCount is used.
   */
  private val startRunnable = Runnable {
    cartScope.launch {
      checkEligibility(sessionId = sessionId)
    }
  }

  companion object {
    /**
     * These request codes tell the returning screens apart in onActivityResult, so they must stay
     * distinct from each other.
     */
    private const val PHONE_VERIFICATION_REQUEST_CODE = 23433
    private const val PAYMENT_SELECTION_REQUEST_CODE = 900
    private const val PAYMENT_PREPARE_CHECKOUT_REQUEST_CODE = 901
    private const val PAYMENT_DYNAMIC_FORM_REQUEST_CODE = 902
  }

  override fun attachContext(context: Context?) {
    contextRef = WeakReference(context)
  }

  /**
   * Initialises the kit, then returns whether the default payment loaded. A null id is sent as the
   * string "null". The call stays suspended if no context is attached.
   */
  override suspend fun checkEligibility(sessionId: Int?): Boolean {
    this.sessionId = sessionId
    val sessionIdStr = sessionId.toString()
    initPaymentKit(sessionIdStr)
    return fetchDefaultPayment()
  }

  /**
   * Debounces re-checks: each call drops the pending run and posts a new one 400 ms later. For
   * example, calls at 0 ms and 300 ms give a single checkEligibility at 700 ms. Buttons refresh
   * before sessionId is updated.
   */
  override fun setRetryCount(sessionId: Int?) {
    refreshButtons()
    this.sessionId = sessionId
    paymentStarted = true
    handler.removeCallbacks(startRunnable)
    handler.postDelayed(startRunnable, 400L)
  }

  /**
   * Cancels a re-check that setRetryCount posted but that has not run yet.
   */
  override fun resetCart() {
    handler.removeCallbacks(startRunnable)
  }

  /**
   * Dispatches on this helper's nextAction field. NONE and any other value do nothing.
   */
  override fun onViewClicked(view: View?) {
    when (nextAction) {
      NextActionType.ADD_PHONE -> openPhoneVerification()
      NextActionType.ADD_PAYMENT -> launchPaymentSelector()
      NextActionType.CHANGE_PAYMENT -> launchPaymentSelector()
      NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> payBillSteps(PayBillStep.MAKE_ORDER)
      NextActionType.PLACE_ORDER -> payBillSteps(PayBillStep.MAKE_ORDER)
      else -> {}
    }
  }

  override fun onRetryClicked() {
    launchPaymentSelector()
  }

  /**
   * Only RESULT_OK continues a flow. Prepare-checkout and dynamic-form cancellations reset the
   * payment state, and any other result leaves the state unchanged.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    when (requestCode) {
      PHONE_VERIFICATION_REQUEST_CODE -> {
        if (resultCode == Activity.RESULT_OK) {
          communicator.hideProgress()
          communicator.refreshCart()
        }
      }
      PAYMENT_SELECTION_REQUEST_CODE -> {
        if (resultCode == Activity.RESULT_OK && intent != null) {
          // If the kit was never created, the instrument becomes null and the add-payment button
          // follows.
          paymentInstrument = paymentKitHelper?.getPaymentInstrument(intent)
          refreshButtons()
          communicator.hideProgress()
          communicator.refreshCart()
        }
      }
      PAYMENT_PREPARE_CHECKOUT_REQUEST_CODE -> {
        if (resultCode == Activity.RESULT_OK) {
          payBillSteps(PayBillStep.MAKE_PAYMENT)
        } else if (resultCode == Activity.RESULT_CANCELED) {
          resetPaymentState()
        }
      }
      PAYMENT_DYNAMIC_FORM_REQUEST_CODE -> {
        if (resultCode == Activity.RESULT_OK) {
          payBillSteps(PayBillStep.POLL_FOR_STATUS)
        } else if (resultCode == Activity.RESULT_CANCELED) {
          resetPaymentState()
        }
      }
      else -> {}
    }
  }

  /**
   * Clears checkoutLoading before rebuilding buttons, so the processing button gives way to the
   * state-based one.
   */
  private fun resetPaymentState() {
    communicator.onPaymentComplete()
    checkoutLoading = false
    refreshButtons()
  }
  /**
   * Restarts from MAKE_ORDER, which places a new order and builds a new token.
   */
  override fun onPaymentCancel() {
    payBillSteps(PayBillStep.MAKE_ORDER)
  }

  override fun isCodSelected(): Boolean {
    return paymentStarted
  }

  /**
   * When there is no instrument, both method fields are sent as empty strings. Credits are applied
   * only when the communicator reports the payment as eligible; otherwise they are marked as
   * removed.
   */
  override fun buildPaymentParams(amountToBePaid: BigDecimal, flag: Boolean): HashMap<String, String> {
    val paymentParams = HashMap<String, String>()

    paymentParams["payment_method_type"] = paymentInstrument?.paymentMethodType ?: ""
    paymentParams["payment_method_id"] = paymentInstrument?.paymentMethodId ?: ""
    if (communicator.isPaymentEligible) {
      paymentParams["apply_zomato_credits"] = "1"
      paymentParams["user_removed_zcredits"] = "0"
    } else {
      paymentParams["user_removed_zcredits"] = "1"
    }

    return paymentParams
  }

  override fun getWalletBalance(): Double? {
    // The balance is a string, so a missing or non-numeric value gives null.
    return creditsInfo?.balance?.toDoubleOrNull()
  }

  override fun getCurrency(): String? {
    return creditsInfo?.displayBalance
  }

  override fun getNextActionType(): NextActionType {
    return nextAction
  }

  override fun getMerchantId(): String {
    return paymentInstrument?.paymentMethodType ?: ""
  }

  override fun getUserId(): String {
    return paymentInstrument?.paymentMethodId ?: ""
  }

  override fun handleOldSdkResponse(response: Resource<ZomatoPayOldSdkMakePaymentResponse>) {}

  override fun showPaymentMethods(details: PaymentMethodsDetails?) {}

  override fun hideOverlay() {}

  // Stays suspended when no context is attached.
  private suspend fun initPaymentKit(sessionId: String): Boolean {
    // The kit is built once per helper, so later session ids do not replace it. Once a context is
    // present, this always resumes with true.
    return suspendCoroutine { cont ->
      val context: Context = contextRef?.get() ?: return@suspendCoroutine
      refreshButtons()

      if (paymentKitHelper == null) {
        val requestParams = PaymentRequestParams("CASHLESS", sessionId)
        paymentKitHelper = ZomatoPaymentKit(context, requestParams)
      }
      cont.resume(true)
    }
  }

  private suspend fun fetchDefaultPayment(): Boolean {
    // Resumes with true on selection and false on error. onCancel never resumes, and a null kit
    // registers no callback, so in both cases the caller stays suspended.
    return suspendCoroutine { cont ->
      paymentKitHelper?.setDefaultPaymentMethod(object : PaymentCallbacks.SelectionCallback {
        override fun onSelected(defaultPaymentInformation: PaymentSelection) {
          // Marks the SDK ready and clears the pending and started flags before taking the
          // instrument and credits, so the button rebuilt below reflects the new selection.
          showCancelOption = defaultPaymentInformation.useCredits
          paymentPending = false
          paymentStarted = false
          paymentSdkReady = true
          paymentInstrument = defaultPaymentInformation.instrument
          creditsInfo = defaultPaymentInformation.creditsInfo
          refreshButtons()
          cont.resume(true)
        }

        override fun onError(message: String?) {
          paymentPending = false
          paymentStarted = false
          communicator.onPaymentMethodFetchError(message)
          cont.resume(false)
        }

        override fun onCancel() {
          paymentPending = true
          refreshButtons()
        }
      }, communicator.defaultPaymentRequest)
    }
  }

  /**
   * Needs a live activity and a kit. Without either, or when no intent comes back, nothing opens.
   */
  private fun launchPaymentSelector() {
    val activity: Activity =
      contextRef?.get()?.let { it as? Activity }?.takeIf { !it.isFinishing && !it.isDestroyed }
        ?: return

    val paymentSelectionIntent =
      paymentKitHelper?.getSelectPaymentIntent(activity, communicator.paymentMethodRequest)
    if (paymentSelectionIntent != null) {
      communicator.startPaymentActivity(paymentSelectionIntent, PAYMENT_SELECTION_REQUEST_CODE)
    }
  }

  /**
   * Each call starts a new coroutine on Dispatchers.Default with its own handler, and a step moves
   * on by calling payBillSteps again. Network-lookup failures show a generic error; other
   * exceptions are printed and logged before an error is shown.
   */
  private fun payBillSteps(payBillStep: PayBillStep) {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
      if (throwable is UnknownHostException) {
        showPaymentError(ResourceUtils.getString(R.string.error_generic))
      } else {
        throwable.printStackTrace()
        ZCrashLogger.logException(throwable)
        showPaymentError(ResourceUtils.getString(R.string.something_went_wrong_generic))
      }
    }

    cartScope.launch(Dispatchers.Default + exceptionHandler) {
      when (payBillStep) {
        PayBillStep.MAKE_ORDER -> {
          // Resets the communicator's payment state and shows the processing button before any
          // network work starts.
          communicator.resetPaymentState()
          checkoutLoading = true
          refreshButtons()

          val paymentRequest: PreOrderPaymentRequest = communicator.preOrderPaymentRequest
          // The token is empty when there is no instrument or no kit, and that stops the flow with
          // an error.
          val paymentToken: String = buildPaymentToken(paymentRequest)
          if (paymentToken.isEmpty()) {
            showPaymentError("Payment info is empty")
            return@launch
          }

          val orderResponse: Resource<ZomatoPayPlaceOrderResponse> =
            communicator.placeOrder(paymentToken)
          val orderError: String? = getPlaceOrderError(orderResponse)
          if (orderError != null) {
            showPaymentError(orderError)
            return@launch
          }

          // Kept for the later steps, which run in separate coroutines and read it back from the
          // field.
          placeOrderResponse = orderResponse.data
          payBillSteps(PayBillStep.ELIGIBLE_FOR_PAYMENT)
        }
        PayBillStep.ELIGIBLE_FOR_PAYMENT -> {
          // Returns silently without an instrument or a live activity, leaving checkoutLoading as
          // it is.
          val instrument = paymentInstrument ?: return@launch
          val activity: Activity =
            contextRef?.get()?.let { it as? Activity }?.takeIf { !it.isFinishing && !it.isDestroyed }
              ?: return@launch

          val prepareCheckoutState: CheckoutState? =
            paymentKitHelper?.preparePayment(activity, instrument, communicator.preOrderPaymentRequest)
          // An active state pays straight away. Otherwise the kit's redirect intent opens a screen
          // whose OK result resumes at MAKE_PAYMENT. A null state does nothing.
          if (prepareCheckoutState != null && prepareCheckoutState.active) {
            payBillSteps(PayBillStep.MAKE_PAYMENT)
          } else if (prepareCheckoutState != null) {
            prepareCheckoutState.redirect
              ?.intent
              ?.let { communicator.startPaymentActivity(it, PAYMENT_PREPARE_CHECKOUT_REQUEST_CODE) }
          }
        }
        PayBillStep.MAKE_PAYMENT -> {
          val preOrderRequest: PreOrderPaymentRequest = communicator.preOrderPaymentRequest
          // Suspends until the kit reports a result for this order's id and hash.
          val makeOrderPaymentResponse: PaymentResult =
            makeOrderPayment(preOrderRequest, placeOrderResponse)
          val paymentError: String? = getPaymentFailureMessage(makeOrderPaymentResponse)
          if (paymentError != null) {
            showPaymentError(paymentError)
            return@launch
          }

          // An intent means the kit needs another screen first, and its OK result resumes at
          // POLL_FOR_STATUS. Without an intent, polling starts at once.
          makeOrderPaymentResponse.intent?.let {
            communicator.startPaymentActivity(it, PAYMENT_DYNAMIC_FORM_REQUEST_CODE)
            return@launch
          }
          (payBillSteps(PayBillStep.POLL_FOR_STATUS))
        }
        PayBillStep.POLL_FOR_STATUS -> {
          // A null order id is passed through to the communicator as it is.
          val orderId: String? = placeOrderResponse?.orderID
          val paymentStatusResponse: Resource<ZomatoPayPaymentStatusResponse> =
            communicator.pollPaymentStatus(orderId)
          val paymentStatusError: String? =
            getPaymentStatusError(paymentStatusResponse.data)
          if (paymentStatusError != null) {
            showPaymentError(paymentStatusError)
            return@launch
          }

          // The cart's showError posts the order id that opens the success page.
          communicator.showError(paymentStatusResponse.data?.orderID)
          // Cleared only after success. Error paths clear it in showPaymentError.
          checkoutLoading = false
        }
        else -> {}
      }
    }
  }

  /**
   * Resumes only from the kit's onResult. A missing instrument, activity or kit returns without
   * resuming, so the coroutine waits until cartScope is cancelled. Missing order fields are sent
   * as empty strings.
   */
  private suspend fun makeOrderPayment(
    preOrderPaymentRequest: PreOrderPaymentRequest,
    placeOrderResponse: ZomatoPayPlaceOrderResponse?): PaymentResult {

    return suspendCancellableCoroutine { cont ->
      val instrument = paymentInstrument ?: return@suspendCancellableCoroutine
      val activity: Activity =
        contextRef?.get()?.let { it as? Activity }?.takeIf { !it.isFinishing && !it.isDestroyed }
          ?: return@suspendCancellableCoroutine

      paymentKitHelper?.makePayment(
        activity,
        instrument,
        preOrderPaymentRequest,
        PostOrderPaymentRequest(
          placeOrderResponse?.orderID ?: "",
          placeOrderResponse?.paymentHash ?: ""),
        object : PaymentCallbacks.ResultCallback {
          override fun onResult(paymentCompletedInfo: PaymentResult) {
            // The caller may already have been cancelled.
            if (cont.isActive) {
              cont.resume(paymentCompletedInfo)
            }
          }

          // Only onResult drives the flow.
          override fun onComplete() {}
        })
    }
  }

  /**
   * Yields an empty string, not null, when either the instrument or the kit is missing.
   */
  private fun buildPaymentToken(params: PreOrderPaymentRequest): String {
    val instrument: PaymentInstrument = paymentInstrument ?: return ""
    return paymentKitHelper?.getPaymentHash(instrument, params) ?: ""
  }

  /**
   * Returns null only for SUCCESS with both the order id and the hash non-blank. For example,
   * SUCCESS with orderID " " gives the server message or "Invalid order id (Null or blank)". Any
   * other status gives the message or the generic error string.
   */
  private fun getPlaceOrderError(placeOrderResponse: Resource<ZomatoPayPlaceOrderResponse>
  ): String? {
    val placeOrderData = placeOrderResponse.data
    val orderId = placeOrderData?.orderID
    val paymentHash = placeOrderData?.paymentHash
    return when (placeOrderResponse.status) {
      Resource.Status.SUCCESS -> {
        if (orderId == null || orderId.isBlank()) {
          return placeOrderData?.message ?: "Invalid order id (Null or blank)"
        } else if (paymentHash == null || paymentHash.isBlank()) {
          return placeOrderData?.message ?: "Invalid payment hash (Null or blank)"
        } else {
          return null
        }
      }
      else -> {
        placeOrderData?.message ?: ResourceUtils.getString(R.string.error_generic)
      }
    }
  }

  /**
   * Only failed stops the flow. success, pending and unknown all continue to the intent check or
   * to polling.
   */
  private fun getPaymentFailureMessage(makePaymentResponse: PaymentResult): String? {
    return when (makePaymentResponse.status) {
      payments.zomato.commons.paymentkitutils.PaymentCompleteStatus.success,
        payments.zomato.commons.paymentkitutils.PaymentCompleteStatus.pending,
        payments.zomato.commons.paymentkitutils.PaymentCompleteStatus.unknown -> {
        return null
      }
      payments.zomato.commons.paymentkitutils.PaymentCompleteStatus.failed -> {
        return makePaymentResponse.message ?: "Make payment status failed"
      }
    }
  }

  /**
   * Only the exact string "success" passes, because the comparison is case-sensitive: "SUCCESS" or
   * a null response returns the message or the generic error.
   */
  private fun getPaymentStatusError(pollPaymentStatusResponse: ZomatoPayPaymentStatusResponse?
  ): String? {
    val status = pollPaymentStatusResponse?.status
    if (status == null || status != "success") {
      return pollPaymentStatusResponse?.message ?: ResourceUtils.getString(R.string.error_generic)
    }
    return null
  }

  /**
   * Clears the loading flag first so that refreshButtons leaves the processing state. It then puts
   * failure, retry and change-method texts into the cart.
   */
  private fun showPaymentError(message: String) {
    checkoutLoading = false
    refreshButtons()
    communicator.setCartData(
      ZomatoPayCartInfo(
        primaryText = ResourceUtils.getString(R.string.payment_gateway_failure_title),
        secondaryText = message,
        footerText = ResourceUtils.getString(R.string.retry_generic),
        tertiaryText = ResourceUtils.getString(R.string.order_retry_different_payment_method)))
  }

  /**
   * Does nothing while the communicator reports a payment in progress. Otherwise the first
   * matching case wins: for example, with the SDK ready, the phone verified, instrument status "0"
   * and checkoutLoading true, the change-payment button is shown, not the processing one.
   */
  private fun refreshButtons() {
    if (communicator.isPaymentInProgress) {
      return
    }
    val cartInfo = communicator.cartData
    val buttonData = when {
      !paymentSdkReady -> buildLoadingButtonData()
      // A null isPhoneVerified passes this test when a phone number is present; a missing phone
      // always asks for verification.
      cartInfo?.isPhoneVerified == 0 || cartInfo?.phone == null -> buildAddPhoneData()
      paymentInstrument == null -> buildAddPaymentData()
      paymentInstrument?.status == "0" -> buildChangePaymentData()
      checkoutLoading -> buildProcessingData()
      paymentPending -> buildCheckoutPendingData()
      else ->  buildPlaceOrderData()
    }
    this@CartSdkPaymentHelper.buttonData = buttonData
    communicator.setCartButtonData(buttonData)
  }

  private fun buildLoadingButtonData(): GenericCartButton.GenericCartButtonData {
    return GenericCartButton.GenericCartButtonData().apply {
      shouldShowPaymentLoader = true
      shouldShowCheckoutLoader = true
    }
  }

  /**
   * The payment loader stays on and the section cannot be clicked, so nothing starts from the
   * button while the selection is pending.
   */
  private fun buildCheckoutPendingData(): GenericCartButton.GenericCartButtonData {
    return GenericCartButton.GenericCartButtonData().apply {
      checkoutData = (
        GenericCartButton.GenericCheckoutData(
          communicator.orderId,
          communicator.paymentToken,
          communicator.cartId))
      shouldShowPaymentLoader = true
      isCheckoutSectionClickable = false
      // Uses BigDecimal's compareTo, so 0.00 counts as zero and disables the button.
      isCheckoutButtonEnabled = communicator.totalAmount > BigDecimal.ZERO
      nextAction = NextActionType.NONE
    }
  }

  /**
   * Shows the current instrument when there is one. Otherwise it hides the payment section and
   * centres the verify-phone text.
   */
  private fun buildAddPhoneData(): GenericCartButton.GenericCartButtonData {
    return GenericCartButton.GenericCartButtonData().apply {
      val currentPaymentInstrument = paymentInstrument
      if (currentPaymentInstrument != null) {
        paymentData = buildPaymentData(currentPaymentInstrument)
        isPaymentSectionClickable = true
      } else {
        shouldHidePaymentSection = true
      }
      checkoutData = (
        GenericCartButton.GenericCheckoutData(
          null, null, ResourceUtils.getString(R.string.verify_phone_number_string)))
      checkoutActionTextAlignment = Gravity.CENTER
      nextAction = NextActionType.ADD_PHONE
    }
  }

  /**
   * Hides the payment section, because there is no instrument to show.
   */
  private fun buildAddPaymentData(): GenericCartButton.GenericCartButtonData {
    return GenericCartButton.GenericCartButtonData().apply {
      shouldHidePaymentSection = true
      checkoutData = (
        GenericCartButton.GenericCheckoutData(
          null, null, ResourceUtils.getString(R.string.payment_add_payment)))
      checkoutActionTextAlignment = Gravity.CENTER
      nextAction = NextActionType.ADD_PAYMENT
    }
  }

  private fun buildChangePaymentData(): GenericCartButton.GenericCartButtonData {
    return GenericCartButton.GenericCartButtonData().apply {
      val currentPaymentInstrument = paymentInstrument
      if (currentPaymentInstrument != null) {
        paymentData = buildPaymentData(currentPaymentInstrument)
        isPaymentSectionClickable = true
      } else {
        shouldHidePaymentSection = true
      }
      checkoutActionTextAlignment = Gravity.CENTER
      checkoutData = (
        GenericCartButton.GenericCheckoutData(
          null, null, ResourceUtils.getString(R.string.change_payment_method)))
      // Uses ADD_PAYMENT, so tapping it opens the same selector as adding a payment method.
      nextAction = NextActionType.ADD_PAYMENT
    }
  }

  /**
   * The button is enabled only for a positive total, as in the pending state.
   */
  private fun buildPlaceOrderData(): GenericCartButton.GenericCartButtonData {
    return GenericCartButton.GenericCartButtonData().apply {
      val currentPaymentInstrument = paymentInstrument
      if (currentPaymentInstrument != null) {
        paymentData = buildPaymentData(currentPaymentInstrument)
        isPaymentSectionClickable = true
      }

      checkoutData = (
        GenericCartButton.GenericCheckoutData(
          communicator.orderId,
          communicator.paymentToken,
          communicator.cartId))
      nextAction =
        if (showCancelOption) NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
        else NextActionType.PLACE_ORDER

      isCheckoutButtonEnabled = communicator.totalAmount > BigDecimal.ZERO
    }
  }

  /**
   * The instrument stays visible but cannot be clicked, and the checkout loader blocks a second
   * tap while the chain runs.
   */
  private fun buildProcessingData(): GenericCartButton.GenericCartButtonData {
    return GenericCartButton.GenericCartButtonData().apply {
      val currentPaymentInstrument = paymentInstrument
      if (currentPaymentInstrument != null) {
        paymentData = buildPaymentData(currentPaymentInstrument)
        isPaymentSectionClickable = false
      }

      checkoutData = (
        GenericCartButton.GenericCheckoutData(
          communicator.orderId,
          communicator.paymentToken,
          communicator.cartId))

      nextAction = NextActionType.NONE
      isCheckoutSectionClickable = false
      shouldShowCheckoutLoader = true
    }
  }

  /**
   * Falls back to empty payment data when the context is gone or getPaymentData yields null.
   */
  private fun buildPaymentData(
    paymentInstrument: PaymentInstrument): GenericCartButton.GenericPaymentData {
    val context = contextRef?.get()
    return if (context != null) {
      getPaymentData(context, paymentInstrument) ?: GenericCartButton.GenericPaymentData()
    } else {
      GenericCartButton.GenericPaymentData()
    }
  }

  private fun openPhoneVerification() {
    // Opens nothing once the activity is gone or finishing. Its OK result refreshes the cart.
    val activity = contextRef?.get()?.let { it as? Activity }?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
    val intent = Intent(activity, PersonalDetailsActivity::class.java)
    intent.putExtras(buildPhoneVerificationArgs())

    communicator.startPaymentActivity(intent, PHONE_VERIFICATION_REQUEST_CODE)
  }

  /**
   * Optional fields are put only when present, so the verification screen sees missing keys rather
   * than default values.
   */
  private fun buildPhoneVerificationArgs(): Bundle {
    val bundle = Bundle()
    val cartInfo: CartUserInfo? = communicator.cartData
    bundle.putBoolean("PhoneVerificationFragment", true)
    bundle.putBoolean("display_phone_no", true)
    bundle.putString("source", "zomato_pay_cart")
    bundle.putInt("res_id", communicator.cartItemCount)
    if (cartInfo?.countryIsdCode != null) {
      bundle.putInt("country_isd_code", cartInfo.countryIsdCode.toInt())
    }
    if (cartInfo?.isPhoneVerified != null) {
      bundle.putBoolean("is_phone_verified", cartInfo.isPhoneVerified == 1)
    }
    if (cartInfo?.phone != null) {
      bundle.putString("phone", cartInfo.phone)
    }
    if (cartInfo?.userName != null) {
      bundle.putString("delivery_alias", cartInfo.userName)
    }
    if (cartInfo?.countryId != null) {
      bundle.putInt("country_id", cartInfo.countryId)
    }
    bundle.putBoolean("ivr_verification_flag", false)
    return bundle
  }
}
