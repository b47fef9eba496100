/*
 * Drives the payment step of a pay cart by turning the shared cart-payment presenter's callbacks
 * into calls on a CartPaymentView communicator. Payment method details come in through
 * showPaymentMethods and update the base paymentModel. The presenter then builds a CartButtonData,
 * pushes it to the communicator, and updateCartButton picks the button's text, action and click
 * listener. When the user pays, buildPaymentParams and submitPaymentParams hand a parameter map to
 * the communicator, and onPaymentResponse routes the result to a success token, a web, link-wallet
 * or UPI flow, or a failure. Screens are launched through communicator.startPaymentActivity with
 * fixed request codes, and onActivityResult routes codes 300 and 28291 back. The mutable state
 * shared across these calls is cartButtonData, paymentRequest, selectedWalletId and
 * walletSearchTask.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.application.zomato.R
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfo
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartParams
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayOldSdkMakePaymentResponse
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.NewCartButton.CartButtonData
import com.library.zomato.ordering.menucart.NewCartButton.CartButtonData.CartButtonPaymentData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.nitro.cart.cartBase.BaseCartPaymentPresenter
import com.library.zomato.ordering.nitro.payment.CartPaymentModel
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.common.PaymentsSDK
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity
import com.zomato.library.payments.linkpaytm.LinkWalletActivity
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.view.BankTransferVerificationActivity
import com.zomato.library.payments.verification.view.UPIVerificationActivity
import com.zomato.library.payments.wallet.task.WalletListTask
import com.zomato.library.payments.wallets.ZWallet
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.zdatakit.response.PackageUri
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * The presenter is also its own next-button view: the init block assigns view to this, so
 * base-class calls on view come back into the overrides below.
 */
class CartPaymentPresenterImpl(val communicator: CartPaymentView) :
    BaseCartPaymentPresenter<PaymentNextButtonStates, CartPaymentModel>(
        PaymentCartBase(), null),
    OldSdkPaymentView,
    PaymentNextButtonStates {

    companion object {
    }

    /**
     * A constant source tag returned to the base presenter for this cart.
     */
    override fun getSource() = "zomato_pay_cart"

    /**
     * Last payment info built by onPaymentParamsReady. It is pushed to the communicator again on
     * retry, on an ERROR response and after onPaymentFailed, and it stays null until the first
     * call.
     */
    private var paymentRequest: ZomatoPayCartInfo? = null
    /**
     * The wallet refresh currently running. It is cancelled before a new one starts and again in
     * onDestroy.
     */
    private var walletSearchTask: WalletListTask? = null
    /**
     * onActivityResult matches the same literal 28291 to route wallet results, so the two values
     * must stay equal.
     */
    override fun getWalletRequestCode() = 28291
    /**
     * The button state currently shown. showPaymentMethods, setUpNextButtonStates and
     * applyPaymentMethod rebuild it, while setLoading, submitPaymentParams and onPaymentResponse
     * change it in place. It is null until one of the rebuilders runs.
     */
    private var cartButtonData: CartButtonData? = null
    /**
     * Intents are built from contextRef?.get(), so a collected or never-attached context gives an
     * Intent with a null context.
     */
    private var contextRef: WeakReference<Context?>? = null

    /**
     * Id of the wallet last sent for refresh. The starting value of -1 makes the first
     * non-postpaid wallet selection always trigger a refresh.
     */
    private var selectedWalletId = -1

    override fun refreshCart() {
        communicator.refreshCart()
    }

    /**
     * These getters take their values from the communicator. Both amounts come from
     * getTotalAmount. The cart-total and order-amount texts return the order id, and the footer
     * text returns the payment token.
     */
    override fun getOrderAmount(): Double = communicator.getTotalAmount().toDouble()
    override fun getCartTotalText(): String? = communicator.getOrderId()
    override fun getCartTotalFooterText(): String? = communicator.getPaymentToken()
    override fun getAmountText(): String? = communicator.getTotalAmount().toString()
    override fun getOrderAmountText(): String? = communicator.getOrderId()

    override fun getAmount(): Double = communicator.getTotalAmount().toDouble()

    /**
     * The view is set and attached here at construction, before any callback can reach the base
     * presenter.
     */
    init {
        view = this
        attachView(view)
    }

    /**
     * No check is made: every response, null included, is treated as valid.
     */
    override fun isOrderValid(response: MakeOnlineOrderResponse?): Boolean {
        return true
    }

    /**
     * Each call replaces the held reference, so only the most recently attached context is used.
     */
    override fun attachContext(context: Context?) {
        contextRef = WeakReference(context)
    }

    override fun onAttach() {
        // do nothing
    }

    override fun handlePaymentParams(paymentParamMap: HashMap<String, String>?) {
        // do nothing
    }

    override fun onUpiIdEntered(data: String?) {
        // do nothing
    }

    override fun showPaymentMethods(paymentMethodsDetails: PaymentMethodsDetails?) {
        // Null details are ignored entirely, so the button is not rebuilt.
        paymentMethodsDetails?.let { paymentMethodsDetails ->
            if (!(paymentModel.isPaymentMethodPreselected && paymentModel.selectedPaymentType != null)) {
                paymentModel.updateSelectedPaymentType(
                    paymentMethodsDetails.userPreferredPayment?.paymentMethodType.run {
                        // A preferred payment in the "third_party_wallets" category is recorded
                        // with the type "wallet". Any other category uses its own method type,
                        // which may be null.
                        if (paymentMethodsDetails.userPreferredPayment?.paymentCategory == "third_party_wallets") {
                            "wallet"
                        } else {
                            paymentMethodsDetails.userPreferredPayment?.paymentMethodType
                        }
                    }
                )
                paymentModel.updatePaymentMethodsDetails(paymentMethodsDetails)
            }
            // A wallet refresh starts only when a wallet is selected, it is not postpaid, and its
            // id differs from the one last refreshed. For example, with selectedWalletId at -1 and
            // wallet 7 selected, a refresh runs and the field becomes 7. A later call with wallet
            // 7 still selected skips the refresh.
            if (paymentModel.isWalletPaymentSelected &&
                paymentModel.selectedWallet.getmWalletType() != "postpaid_wallet" &&
                paymentModel.selectedWallet.wallet_id != selectedWalletId) {
                refreshWalletSelection()
                selectedWalletId = paymentModel.selectedWallet.wallet_id
            }
            // Checkout data is built from the cart id, order id and payment token. Kotlin's !=
            // uses BigDecimal.equals, which also compares scale, so the total flag is off only for
            // a total equal to ZERO.
            val buttonData =
                CartButtonData.CartButtonCheckoutData(
                    communicator.getCartId(),
                    communicator.getOrderId(),
                    communicator.getPaymentToken(),
                    communicator.getCartTotal() != BigDecimal.ZERO
                )

            val paymentDetailsRequestModel = paymentModel.selectedPaymentMethod

            // Payment data is attached only when a method is selected. Otherwise null is passed,
            // which replaces any earlier payment data.
            var paymentData: CartButtonPaymentData? = null
            if (paymentDetailsRequestModel != null) {
                paymentData = CartButtonPaymentData(paymentModel.selectedPaymentType, paymentDetailsRequestModel)
            }
            // The action starts as NONE, and the updateCartButton call below replaces the button
            // texts and action with the state that fits the current cart.
            cartButtonData = CartButtonData(buttonData, NextActionType.NONE)
            cartButtonData?.setCartButtonPaymentData(paymentData)
            cartButtonData?.setMessageText("")
            cartButtonData?.setLoader(false)
            communicator.setCartButtonData(cartButtonData)
            updateCartButton()
        }
    }

    /**
     * Eligibility always passes, and the retry count is not read.
     */
    override suspend fun checkEligibility(retryCount: Int?): Boolean {
        return true
    }

    /**
     * The retry count is ignored; the only effect is a button refresh.
     */
    override fun setRetryCount(retryCount: Int?) {
        updateCartButton()
    }

    override fun createInitModel(trackId: String, message: String): InitModel = InitModel(trackId, message)

    override fun buildPaymentParams(
        amountToBePaid: BigDecimal,
        showUpiIntentSelection: Boolean
    ): HashMap<String, String> {
        // With no selected payment type the map stays empty and no other key is added.
        val paymentParamMap = HashMap<String, String>()
        if (paymentModel.selectedPaymentType == null) {
            return paymentParamMap
        }
        paymentParamMap["payment_method_type"] = paymentModel.selectedPaymentType
        paymentParamMap["payment_method_id"] = "${paymentModel.selectedPaymentMethodId}"
        // Credits are applied only when the communicator reports the payment as eligible.
        // Otherwise the map records that the user removed them.
        if (communicator.isPaymentEligible()) {
            paymentParamMap["apply_zomato_credits"] = "1"
            paymentParamMap["user_removed_zcredits"] = "0"
        } else {
            paymentParamMap["user_removed_zcredits"] = "1"
        }
        // The card's first six digits are sent only when a card is selected and the digits are
        // non-empty.
        if (paymentModel.isCardSelected) {
            val mCard: ZCard? = paymentModel.selectedCard
            if (mCard != null && !TextUtils.isEmpty(mCard.firstSixDigits)) {
                paymentParamMap["card_first_six_digits"] = mCard.firstSixDigits
            }
        }
        if (paymentModel.isWalletPaymentSelected) {
            val mWallet: ZWallet? = paymentModel.selectedWallet
            if (mWallet != null && !TextUtils.isEmpty(mWallet.type)) {
                paymentParamMap["wallet_type"] = mWallet.type
            }
        }
        // For eligible payments this sets the config's recharge method, or an empty string when
        // there is none. The wallet checks below may overwrite it.
        if (communicator.isPaymentEligible()) {
            val paymentDetailsConfig = paymentModel.paymentDetailsConfig
            paymentParamMap["recharge_method_type"] = paymentDetailsConfig?.rechargeMethodType ?: ""
        }
        // For a non-postpaid wallet whose balance plus recharged amount covers the amount due, the
        // recharge method becomes "wallet". Example: balance 80 plus recharge 30 covers 100, and
        // because the recharge is above 0 this holds whether or not the payment is eligible. With
        // balance 120, no recharge and an ineligible payment, no recharge key is written.
        if (selectedWallet != null) {
            if ("postpaid_wallet" != selectedWallet.getmWalletType()
                && BigDecimal(
                        (selectedWallet.balance + selectedWallet.rechargedAmount).toString())
                        .compareTo(amountToBePaid) >= 0) {
                if (selectedWallet.rechargedAmount > 0) {
                    if (communicator.isPaymentEligible()) {
                        paymentParamMap["recharge_method_type"] = "wallet"
                    } else {
                        paymentParamMap["recharge_method_type"] = "wallet"
                    }
                } else {
                    if (communicator.isPaymentEligible()) {
                        paymentParamMap["recharge_method_type"] = "wallet"
                    }
                }
            } else if ("postpaid_wallet" == selectedWallet.getmWalletType()) {
                if (communicator.isPaymentEligible()) {
                    paymentParamMap["recharge_method_type"] = "postpaid_wallet"
                }
            }
        }
        return paymentParamMap
    }

    /**
     * A detached presenter gets an empty bundle. Otherwise the bundle opens phone verification and
     * carries the cart user's contact details. Each optional field is written only when present.
     */
    override fun getCartArgumentsBundle(): Bundle {
        val bundle = Bundle()
        if (isAttached()) {
            val cartUserInfo = communicator.getCartData()
            bundle.putBoolean("PhoneVerificationFragment", true)
            bundle.putBoolean("display_phone_no", true)
            bundle.putString("source", getPaymentSource())
            bundle.putInt("res_id", communicator.getCartItemCount())
            cartUserInfo?.countryIsdCode?.let {
                bundle.putInt("country_isd_code", it.toInt())
            }
            cartUserInfo?.isPhoneVerified?.let {
                // Only the value 1 counts as verified, and any other number is stored as false.
                bundle.putBoolean("is_phone_verified", it == 1)
            }
            cartUserInfo?.phone?.let {
                bundle.putString("phone", it)
            }
            cartUserInfo?.userEmail?.let {
                bundle.putString("delivery_alias", it)
            }
            cartUserInfo?.countryId?.let {
                bundle.putInt("country_id", it)
            }

            bundle.putBoolean("ivr_verification_flag", cartModel.isIvrVerificationEnabled)
        }
        return bundle
    }

    /**
     * The returned bundle is always empty.
     */
    override fun getCartArguments(): Bundle {
        val inputData = Bundle()
        return inputData
    }

    override fun getTrackingId(): String? = communicator.getTrackingId()

    /**
     * Nothing changes unless both texts are non-null. The arguments fill CartButtonCheckoutData in
     * the order placeOrder, cancel, skip, so the cancel and skip texts land in the slots that
     * applyPaymentMethod reads back as totalPrice and totalPriceFooter.
     */
    override fun setUpNextButtonStates(
        cancelButtonText: String?,
        skipButtonText: String?,
        placeOrder: String,
        shouldShowCartTotal: Boolean,
        nextActionType: NextActionType
    ) {
        if (cancelButtonText != null && skipButtonText != null) {
            val buttonDataTemp =
                CartButtonData.CartButtonCheckoutData(
                    placeOrder,
                    cancelButtonText,
                    skipButtonText,
                    shouldShowCartTotal
                )
            // The previous payment data is carried over, so rebuilding the button keeps the
            // selected method shown.
            val paymentInfo = cartButtonData?.getCartButtonPaymentData()
            cartButtonData = CartButtonData(buttonDataTemp, nextActionType)
            cartButtonData?.setCartButtonPaymentData(paymentInfo)
            communicator.setCartButtonData(cartButtonData)
        }
    }

    override fun getPaymentFlowName(): String? = communicator.getOrderId()

    /**
     * The message and action become the cancel and skip texts with an empty place-order text, and
     * the remaining arguments take their declared defaults.
     */
    override fun setPrimaryAction(message: String?, action: String?) {
        setUpNextButtonStates(message, action, "")
    }

    /**
     * Returns null until button data has been built.
     */
    override fun getNextActionType() = cartButtonData?.nextActionType

    override fun getPaymentMethodType(): String {
        return paymentModel.selectedPaymentType ?: ""
    }

    override fun getPaymentMethodId(): String {
        return paymentModel.selectedPaymentId
    }

    /**
     * Every selection callback below, bank deselection included, routes to applyPaymentMethod, and
     * none of them reads isLast or isAddNCB.
     */
    override fun onCardSelected(card: ZCard?, isLast: Boolean, isAddNCB: Boolean) {
        applyPaymentMethod(card)
    }

    override fun onBankSelected(bank: ZBank?, isLast: Boolean, isAddNCB: Boolean) {
        applyPaymentMethod(bank)
    }

    override fun onBankDeselected(bank: ZBank?, isLast: Boolean, isAddNCB: Boolean) {
        applyPaymentMethod(bank)
    }

    override fun onWalletSelected(wallet: ZWallet?, isLast: Boolean, isAddNCB: Boolean) {
        applyPaymentMethod(wallet)
    }

    override fun onSubtypeSelected(subtype: Subtype?, isLast: Boolean, isAddNCB: Boolean) {
        applyPaymentMethod(subtype)
    }

    override fun onUpiSelected(upi: ZUpi?, isLast: Boolean, isAddNCB: Boolean) {
        applyPaymentMethod(upi)
    }

    override fun onUpiCollectSelected(upiCollect: ZUPICollect?, isLast: Boolean, isAddNCB: Boolean) {
        applyPaymentMethod(upiCollect)
    }

    /**
     * Both payment pickers use request code 1709. onActivityResult has no case for 1709, so those
     * results go to the base presenter.
     */
    override fun openSavedPaymentMethods(bundle: Bundle) {
        val i = Intent(contextRef?.get(), SelectSavedPaymentMethodsActivity::class.java)
        i.putExtras(bundle)
        communicator.startPaymentActivity(i, 1709)
    }

    /**
     * The response is ignored. The payment token is set to the communicator's pay order id, and
     * onOrderRetry does the same.
     */
    override fun onOrderPlaced(responseModel: MakeOnlineOrderResponse?) {
        communicator.setPaymentToken(communicator.getPayOrderId())
    }

    /**
     * The change is pushed even when no button data exists yet, in which case null is sent.
     */
    override fun setLoading(toLoad: Boolean) {
        cartButtonData?.setLoader(toLoad)
        communicator.setCartButtonData(cartButtonData)
    }

    override fun onPaymentCancelled() {}

    override fun openAllPayments(bundle: Bundle) {
        val i = Intent(contextRef?.get(), SelectAllPaymentActivity::class.java)
        i.putExtras(bundle)
        communicator.startPaymentActivity(i, 1709)
    }

    override fun finishScreen() {
        // do nothing
    }

    /**
     * The caller's bundle is changed in place before being attached to the CVV screen, which uses
     * request code 132.
     */
    override fun openCardCvv(bundle: Bundle) {
        val i = Intent(contextRef?.get(), PaymentsFragmentContainerActivity::class.java)
        bundle.putBoolean("CardCVVFragment", true)
        bundle.putString("source", "bottom_sheet_infinity_cart")
        i.putExtras(bundle)
        communicator.startPaymentActivity(i, 132)
    }

    /**
     * No wallet balance is supplied by this presenter.
     */
    override fun getWalletBalance(): Double? {
        return null
    }

    override fun onPaymentTypeSelected(paymentTypeSelected: String?) {
        communicator.trackEvent(paymentTypeSelected)
    }

    override fun onRechargeChanged(newRechargedAmount: Boolean) {
        // do nothing
    }

    /**
     * Plain alerts are always shown as non-cancelable.
     */
    override fun showAlertDialog(
        tagName: String?,
        title: String?,
        message: String?,
        buttonText: String?,
        dialogListener: CustomDialog.DialogListener?
    ) {
        showAlertDialogDismissible(
            tagName,
            title,
            message,
            buttonText,
            dialogListener,
            false
        )
    }

    override fun showAlertDialogDismissible(
        tagName: String?,
        title: String?,
        message: String?,
        buttonText: String?,
        dialogListener: CustomDialog.DialogListener?,
        isCancelable: Boolean
    ) {
        // All dialog fields are wrapped in one ZomatoPayCartParams, so the communicator decides
        // how the dialog is shown.
        communicator.showAlertDialog(
            ZomatoPayCartParams(
                tagName,
                title,
                message,
                buttonText,
                dialogListener,
                isCancelable
            )
        )
    }

    /**
     * Request code 133 has no case in onActivityResult, so its result goes to the base presenter.
     */
    override fun openPaymentContainer(bundle: Bundle) {
        val i = Intent(contextRef?.get(), PaymentsFragmentContainerActivity::class.java)
        i.putExtras(bundle)
        communicator.startPaymentActivity(i, 133)
    }

    override fun openWebOrLinkWallet(b: Bundle) {
        val i: Intent
        // The OTP link-wallet screen opens only when the flag is present and true. A missing or
        // false flag falls back to the payment web view, and both use request code 910.
        if (b.containsKey("auth_type_otp") &&
            b.getBoolean("auth_type_otp")) {
            i = Intent(contextRef?.get(), LinkWalletActivity::class.java)
            i.putExtras(b)
        } else {
            i = Intent(contextRef?.get(), PaymentWebviewActivity::class.java)
            i.putExtras(b)
        }
        communicator.startPaymentActivity(
            i, 910
        )
    }

    override fun onPaymentParamsReady(
        paymentUrl: String?,
        successUrl: String?,
        trackId: String?,
        jusPayPayload: String?
    ) {
        // The last built info is stored for later resubmission as well as pushed now.
        paymentRequest = ZomatoPayCartInfo(paymentUrl, successUrl, trackId, jusPayPayload)
        communicator.setPaymentData(paymentRequest)
    }

    override fun submitPaymentParams(paymentParams: HashMap<String, String>?) {
        // The loader is turned on and any message cleared before the parameters leave, and a null
        // map is replaced with an empty one.
        cartButtonData?.setMessageText("")
        cartButtonData?.setLoader(true)
        communicator.setCartButtonData(cartButtonData)
        communicator.setPaymentParams(paymentParams ?: HashMap<String, String>())
    }

    override fun submitPaymentRequest(loadingRequired: Boolean) {
        // The stored request is resubmitted only when loading is required, and it may still be
        // null.
        if (loadingRequired) {
            communicator.setPaymentData(paymentRequest)
        }
    }

    /**
     * Request code 300 matches the onActivityResult case that reports updated personal details.
     */
    override fun openPersonalDetails(data: Bundle?) {
        val i = Intent(contextRef?.get(), PersonalDetailsActivity::class.java)
        data?.let {
            i.putExtras(it)
        }
        communicator.startPaymentActivity(i, 300)
    }

    override fun onOrderRetry(responseData: String?, message: String?) {
        communicator.setPaymentToken(communicator.getPayOrderId())
    }

    /**
     * Nothing opens for a null link or an empty URI. A non-empty package name pins the target app,
     * and any exception from parsing or launching is logged rather than thrown.
     */
    override fun openExternalLink(data: PackageUri?) {
        if (data != null && !TextUtils.isEmpty(data.uri)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.uri))
                if (!data.packageName.isNullOrEmpty()) {
                    intent.setPackage(data.packageName)
                }
                communicator.startPaymentActivity(intent, data.requestCode)
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
            }
        }
    }

    /**
     * Both verification screens get the model under the same "init_model" extra and use the
     * caller's request code.
     */
    override fun openUpiVerification(initModel: InitModel, requestCode: Int) {
        val i = Intent(contextRef?.get(), UPIVerificationActivity::class.java)
        i.putExtra("init_model", initModel)
        communicator.startPaymentActivity(i, requestCode)
    }

    override fun openBankVerification(initModel: BankVerificationIM?, requestCode: Int) {
        val i = Intent(contextRef?.get(), BankTransferVerificationActivity::class.java)
        i.putExtra("init_model", initModel)
        communicator.startPaymentActivity(i, requestCode)
    }

    /**
     * Only the SDK's source is set to "CASHLESS", and the arguments are not read.
     */
    override fun startCashlessPayment(cartArguments: Bundle?) {
        val ps = PaymentsSDK.getInstance()
        ps.source = "CASHLESS"
    }

    /**
     * Code 300 with RESULT_OK reports updated personal details, and any other result code for 300
     * is dropped. Code 28291 is handled as a wallet result, and every other code goes to the base
     * presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            300 -> {
                if (resultCode == Activity.RESULT_OK) {
                    communicator.onPersonalDetailsUpdated()
                }
            }
            28291 -> handleWalletResult(data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * No currency is supplied by this presenter.
     */
    override fun getCurrency(): String? {
        return null
    }

    override fun updateCartButton() {
        // While a payment is in progress the button is left untouched, so its loader and message
        // are not overwritten.
        if (communicator.isPaymentInProgress()) {
            return
        }
        val userInfo = communicator.getCartData()
        // A missing phone number, an unverified flag of 0, or null user info (which makes phone
        // read as null) all lead to the verify-phone button.
        if (userInfo?.isPhoneVerified == 0 || userInfo?.phone == null) {
            val buttonText = ResourceUtils.getString(R.string.verify_phone_number_string)
            setUpNextButtonStates("", "", buttonText, nextActionType = NextActionType.ADD_PHONE)
            clickListener = View.OnClickListener {
                if (isAttached()) {
                    openPhoneVerificationFromClick()
                }
            }
        } else {
            if (!isPaymentAdded()) {
                val buttonText = ResourceUtils.getString(R.string.payment_add_payment)
                view.setUpNextButtonStates("", "", buttonText, nextActionType = NextActionType.ADD_PAYMENT)
                clickListener = View.OnClickListener {
                    if (isAttached()) {
                        val args = Bundle()
                        args.putString("sub_total", getAmountText())
                        view.openSavedPaymentMethods(args)
                    }
                }
            }
            // Worked cases: with no payment added and an amount of 250, the all-payments picker is
            // offered. With no payment added, an amount of 0 and COD available, the else branch
            // runs, as it does whenever a payment is added. The else branch replaces the
            // saved-methods text and listener set just above.
            if (!isPaymentAdded() && ((getAmount() > 0) || !isCodAvailable())) {
                val buttonText = ResourceUtils.getString(R.string.payment_add_payment)
                view.setUpNextButtonStates("", "", buttonText, nextActionType = NextActionType.ADD_PAYMENT)
                clickListener = View.OnClickListener {
                    if (isAttached()) {
                        openAllPaymentsFromClick()
                    }
                }
            } else {
                // When the model counts no valid payments, the button asks the user to change the
                // method.
                if (paymentModel.validPaymentCount == 0) {
                    val buttonText = ResourceUtils.getString(R.string.change_payment_method)
                    view.setUpNextButtonStates("", "", buttonText, nextActionType = NextActionType.CHANGE_PAYMENT)
                    clickListener = View.OnClickListener {
                        if (isAttached()) {
                            openPaymentOptions()
                        }
                    }
                } else {
                    // The place-order state puts the flow name (order id) and flow value (payment
                    // token) in the first two text slots and the cart id in the place-order slot.
                    // The communicator decides whether a cancel option is shown.
                    val cartId = communicator.getCartId()
                    clickListener = View.OnClickListener {
                        if (isAttached()) {
                            openPaymentFromClick()
                        }
                    }
                    view.setUpNextButtonStates(
                        paymentFlowName,
                        paymentFlowNameValue,
                        cartId,
                        communicator.getCartTotal() != BigDecimal.ZERO,

                        if (communicator.getCartButtonShowCancel()) NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                        else NextActionType.PLACE_ORDER
                    )
                }
            }
        }
    }

    private fun applyPaymentMethod(paymentMethod: PaymentMethod?) {
        // A null method changes nothing. Otherwise the button keeps its existing texts, with
        // blanks where none exist yet, and its action resets to NONE. The new method becomes the
        // payment data, and loading is hidden.
        paymentMethod?.let {
            val buttonData = cartButtonData?.getCartButtonCheckoutData()

            val placeOrderText = buttonData?.placeOrderText ?: ""

            val totalPrice = buttonData?.totalPrice ?: ""

            val totalPriceFooter = buttonData?.totalPriceFooter ?: ""

            val buttonDataTemp = CartButtonData.CartButtonCheckoutData(
                placeOrderText,
                totalPrice,
                totalPriceFooter,
                communicator.getCartTotal() != BigDecimal.ZERO
            )
            cartButtonData = CartButtonData(
                buttonDataTemp,
                NextActionType.NONE
            )
            cartButtonData?.setMessageText("")
            cartButtonData?.setLoader(false)
            cartButtonData?.setCartButtonPaymentData(
                CartButtonPaymentData(
                    paymentModel.selectedPaymentType,
                    paymentMethod
                )
            )
            communicator.setCartButtonData(cartButtonData)
            communicator.hideLoading()
        }
    }

    override fun onPaymentResponse(it: Resource<ZomatoPayOldSdkMakePaymentResponse>) {
        // Only SUCCESS and ERROR are handled, and any other status leaves the button as it is.
        when (it.status) {
            Resource.Status.SUCCESS -> {
                // A success without a body is treated as a failed payment, after the loader is
                // cleared.
                if (it.data == null) {
                    cartButtonData?.setMessageText("")
                    cartButtonData?.setLoader(false)
                    communicator.setCartButtonData(cartButtonData)
                    onPaymentFailed(ResourceUtils.getString(R.string.order_payment_failed))
                    return
                }
                // The failure text comes from the Resource wrapper, not from the response body.
                val message = it.message
                // Status strings other than "success", "pending" and "failed" are ignored.
                when (it.data?.status) {
                    "success" -> {
                        communicator.setPaymentToken(it.data?.payOrderID)
                    }
                    "pending" -> {
                        launchPaymentFlow(it.data)
                    }
                    "failed" -> {
                        cartButtonData?.setMessageText("")
                        cartButtonData?.setLoader(false)
                        communicator.setCartButtonData(cartButtonData)
                        onPaymentFailed(message)
                    }
                }
            }
            Resource.Status.ERROR -> {
                // On a network or server error the generic failure text is shown, the loader
                // stops, and the stored payment request is pushed again.
                cartButtonData?.setMessageText(
                    ResourceUtils.getString(
                        R.string.zomato_pay_payment_failure))
                cartButtonData?.setLoader(false)
                communicator.setCartButtonData(cartButtonData)
                communicator.setPaymentData(paymentRequest)
            }
        }
    }

    override fun onPaymentFailed(message: String?) {
        if (isAttached()) {
            // When attached, the failure title, the message, the retry label and the switch-method
            // label are stored in the paymentUrl, successUrl, trackId and jusPayPayload slots of
            // ZomatoPayCartInfo. When detached, the earlier request is pushed unchanged.
            val bigMessage = ResourceUtils.getString(R.string.order_payment_failed)
            if (isAttached()) {
                onRechargeChanged(false)
                onPaymentParamsReady(
                    bigMessage,
                    message,
                    ResourceUtils.getString(R.string.retry_generic),
                    ResourceUtils.getString(R.string.order_retry_different_payment_method))
            }
        }
        communicator.setPaymentData(paymentRequest)
    }

    override fun resetCart() {
        // nothing to do here.
    }

    override fun onWalletChecked(isLast: Boolean) {
        // nothing to do here.
    }

    override fun onPaymentOptionToggled(isEnabled: Boolean) {
        // nothing to do here.
    }

    override fun isPaymentSupported(): Boolean = true

    override fun onDestroy() {
        // The base cleanup runs first, then any wallet refresh still running is cancelled.
        super.onDestroy()
        walletSearchTask?.cancel(true)
    }

    /**
     * Launch Payment flow. Show different screen based on provided param.
     */
    private fun launchPaymentFlow(data: ZomatoPayOldSdkMakePaymentResponse?) {
        // A null response does nothing. A flow type of "upi", in any letter case, opens the UPI
        // intent. Any other flow opens the web or link-wallet screen with checkout and response
        // URLs.
        if (data != null) {
            if ("upi".equals(data.flowType, ignoreCase = true)) {
                openUpiIntent(data.intent, data.trackID)
            } else {
                val bundle = Bundle()
                bundle.putString("order_id", data.payOrderID)
                bundle.putString("track_id", data.trackID)
                bundle.putString("checkout_url", data.checkoutURL)
                bundle.putString("response_url", data.responseURL)
                bundle.putString("amount", getAmountText())
                bundle.putString("source", "deals_cart")
                // The title follows the selected method type, and when no card, netbanking or
                // wallet is selected no title is set.
                if (isCardPaymentSelected) {
                    bundle.putString("title", ResourceUtils.getString(R.string.payment_card_verification))
                } else if (isNetbankingSelected) {
                    bundle.putString("title", ResourceUtils.getString(R.string.netbanking))
                } else if (isWalletSelected) {
                    // A wallet with no display text is formatted with an empty string.
                    val displayText = if (selectedWallet != null && selectedWallet.displayText != null) selectedWallet.displayText else ""
                    bundle.putString("title", ResourceUtils.getFormattedString(R.string.payment_wallet_payment, displayText))
                }
                // Launch failures are logged and do not reach the caller.
                try {
                    if (isAttached()) {
                        openWebOrLinkWallet(bundle)
                    }
                } catch (e: Exception) {
                    ZCrashLogger.logException(e)
                }
            }
        }
    }

    /**
     * The flow value shown on the place-order button is the payment token.
     */
    override fun getPaymentFlowNameValue(): String? {
        return communicator.getPaymentToken()
    }

    /**
     * Reloads the selected wallet's details and re-applies it as the payment method.
     */
    private fun refreshWalletSelection() {
        // Without a selected wallet nothing is fetched. Otherwise the wallet id, as text, is the
        // key passed to the task.
        val wallet = paymentModel.selectedWallet
        if (wallet != null) {
            val iterator: String = "${wallet.wallet_id}"
            if (iterator.trim { it <= ' ' }.isEmpty()) {
                return
            }
            // Any earlier refresh is cancelled first, so only the latest selection's result
            // updates the model.
            walletSearchTask?.cancel(true)
            walletSearchTask = object : WalletListTask() {
                override fun showProgress() {
                }

                override fun hideProgress() {
                }

                override fun onWalletsLoaded(wallets: ArrayList<ZWallet>?) {
                    if (wallets != null) {
                        // When the first returned wallet is the one still selected, it replaces
                        // the model's wallet and keeps the old subtitle, description and their
                        // colors. The model is also marked wallet-selected and card-deselected.
                        if (paymentModel.isWalletPaymentSelected && paymentModel.selectedWallet != null && wallets.size >= 1 &&
                            wallets[0].wallet_id == paymentModel.selectedWallet.wallet_id) {
                            paymentModel.updateSelectedPaymentType("wallet")
                            paymentModel.markCardSelected(false)
                            paymentModel.markWalletSelected(true)
                            wallets[0].subtitle = paymentModel.selectedWallet.subtitle
                            wallets[0].subtitleColor = paymentModel.selectedWallet.subtitleColor
                            wallets[0].description = paymentModel.selectedWallet.description
                            wallets[0].descriptionColor = paymentModel.selectedWallet.descriptionColor
                            paymentModel.updateSelectedWallet(
                                wallets[0]
                            )
                        } else if (wallets.size > 1) {
                            // A "self" wallet whose first result matches the selection is
                            // refreshed in place. This case applies only when more than one wallet
                            // comes back.
                            if ("self" == wallet.getType() && wallets[0].wallet_id == paymentModel.selectedWallet.wallet_id) {
                                paymentModel.refreshSelectedWallet(wallets[0])
                            }
                        }
                        // Outside a payment, the first wallet is applied as the selected method
                        // and the button is rebuilt.
                        if (!(communicator.isPaymentInProgress())) {
                            onWalletSelected(wallets[0], false, true)
                            updateCartButton()
                        }
                    }
                }

                override fun onNoWallets() {
                }
            }.also {
                // The task starts with the payments SDK's context, not with contextRef.
                it.start(
                    PaymentsSDK.getInstance().context,
                    iterator,
                )
            }
        }
    }

    /**
     * Polling updates are ignored.
     */
    override fun onPollingUpdate(initModel: InitModel?, pollingData: PollingData?) {
        // do nothing
    }

    /**
     * Cash on delivery is never reported as selected.
     */
    override fun isCodSelected(): Boolean {
        return false
    }
}
