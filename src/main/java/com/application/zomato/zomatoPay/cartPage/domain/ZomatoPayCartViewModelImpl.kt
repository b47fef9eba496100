/*
 * Holds the cart page's state and hands it to the screen as LiveData. The repository's cart
 * resource reaches handleResource through overlayLiveData; a success stores the CartPageData,
 * builds the list with the current amount, tip and tip type, and then runs refreshBill. The
 * screen's callbacks (updateBillItem, showTipPopup, onResume, removePromo) change orderAmount,
 * tipAmount or rvItems and recompute the bill, which leaves finalAmount and a batch of list
 * operations. When the cart's extraData has shouldUsePaymentSdk equal to 1, CartSdkPaymentHelper
 * is driven from here and reads the amounts and payment requests back through the PaymentView
 * members.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ZPayData
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfo
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfoDialog
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartRepository
import com.application.zomato.zomatoPay.ZomatoPayUtils
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.CartUserInfo
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPaymentStatusResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPlaceOrderResponse
import com.application.zomato.zomatoPay.cartPage.domain.payment.CartSdkPaymentHelper
import com.application.zomato.zomatoPay.cartPage.domain.payment.PaymentView
import com.zomato.library.paymentskit.ZomatoPaymentKit
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import com.application.zomato.zomatoPay.cartPage.data.models.ExtraData
import com.application.zomato.zomatoPay.cartPage.data.models.FirstTimeVisitData
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayFirstTimeVisitAction
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemData
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.menucart.GenericCartButton
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * The cart page's state: the cart's items and bill come from the server through the repository,
 * the list is built by [CartRvBuilder] and the bill is recomputed by [CartAmountCalculator] as the
 * amount or the tip changes.
 */
class ZomatoPayCartViewModelImpl(
    val cartRepository: ZomatoPayCartRepository,
    private val rvBuilder: CartRvBuilder,
    private val calculator: CartAmountCalculator
) : ViewModel(), CartView, PaymentView {

    /**
     * One object is reused for every overlay state: each branch changes some of its fields and
     * posts the same instance again, so any field a branch leaves alone keeps the value an earlier
     * state gave it.
     */
    val overlayData = NitroOverlayData()

    /**
     * A MediatorLiveData only runs its sources while it has an active observer, so the cart
     * response is handled only while the screen observes this.
     */
    val overlayLiveData = MediatorLiveData<NitroOverlayData>()
    val priceFooterText = MutableLiveData<TextData?>()
    val loadingLiveData: LiveData<Boolean> = cartRepository.loadingLiveData
    val buttonLiveData = MutableLiveData<ButtonData?>()
    val rvListLiveData = MutableLiveData<List<UniversalRvData>>()
    /**
     * Each operation's index refers to rvItems, the same list instance that rvListLiveData holds
     * after a cart success.
     */
    val rvOperationsLiveData = MutableLiveData<List<ZomatoPayCartRvOperation>>()
    val cartButtonLiveData = MutableLiveData<NewCartButton.CartButtonData?>()
    val genericCartButtonLiveData = MutableLiveData<GenericCartButton.GenericCartButtonData?>()
    val promoCodeLiveData = MutableLiveData<String?>()
    val paymentResultLiveData = MutableLiveData<ZomatoPayCartInfo?>()
    val redirectUrlLiveData = MutableLiveData<String?>()
    val dialogDataLiveData = MutableLiveData<ZomatoPayCartInfoDialog?>()
    /**
     * The intent and request code for the screen to start; its result is expected back through
     * onActivityResult.
     */
    val activityResultLiveData = MutableLiveData<Pair<Intent, Int>?>()
    val visibilityLiveData = MutableLiveData<Boolean>()
    val cancelDialogLiveData = MutableLiveData<CancelDialogData?>()
    val actionCardLiveData = MutableLiveData<Pair<ZPayData?, String>>()
    val progressLiveData = MutableLiveData<Pair<Boolean?, TextData?>>()
    val alertLiveData = MutableLiveData<AlertActionData>()
    val firstTimeVisitLiveData = MutableLiveData<FirstTimeVisitData>()

    /**
     * Kept until onCleared; the payment helper only receives it on a cart success while the kit is
     * in use.
     */
    private var context: Context? = null
    private var cartPageData: CartPageData? = null
    /**
     * Replaced on each cart success but changed in place by updateBillItem and removePromo, so
     * those edits also change the list already posted on rvListLiveData.
     */
    private var rvItems: MutableList<UniversalRvData> = mutableListOf()
    /**
     * Changes only through a bill item of type "amount"; zero or less blocks onCartClick.
     */
    private var orderAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Set from showTipPopup's first argument and cleared by onResume.
     */
    private var tipAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Int.MIN_VALUE until showTipPopup picks a type; it is passed to the list builder and
     * calculator as it stands.
     */
    private var selectedTipType: Int = Int.MIN_VALUE
    /**
     * The calculator's last total; it stays zero until refreshBill runs with cart data present.
     */
    private var finalAmount: BigDecimal = BigDecimal.ZERO
    private var savedState: Bundle? = null
    private var paymentFlowActive = false

    /** Pays the bill through the payment kit when the server's cart asks for it (should_use_payment_sdk). */
    private val paymentHelper = CartSdkPaymentHelper(this, viewModelScope)
    /**
     * Read again from the current cart on every use, so it is false before the first success and
     * can change when a refetched cart carries another flag.
     */
    private val usesPaymentKit: Boolean get() = cartPageData?.extraData?.shouldUsePaymentSdk == 1

    val sdkVersion: String get() = ZomatoPaymentKit.getVersionName()

    init {
        overlayLiveData.addSource(cartRepository.cartData) { handleResource(it) }
    }

    /**
     * Needs to be set before a cart success for the payment helper to get it, because
     * attachContext is only called from handleCartSuccess.
     */
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * Asks the repository for the cart again; its loading, success or error reach the overlay.
     */
    fun refresh() {
        // Nothing is returned: the new resource comes back through the cartData source registered
        // in init.
        cartRepository.reset()
    }

    /**
     * A null resource or an unknown status falls to the else branch and changes nothing. On
     * success the overlay is posted before the list and bill are built.
     */
    private fun handleResource(resource: Resource<CartPageData>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                overlayData.overlayType = 0
                overlayLiveData.value = overlayData
                handleCartSuccess(resource.data)
            }
            Resource.Status.ERROR -> {
                showErrorOverlay()
                overlayLiveData.value = overlayData
            }
            Resource.Status.LOADING -> {
                overlayData.overlayType = 2
                overlayData.progressBarType = 1
                overlayData.sizeType = 1
                overlayLiveData.value = overlayData
            }
            else -> Unit
        }
    }

    /**
     * Only changes the shared overlay object and does not post it; the ERROR branch and
     * showEmptyState post it afterwards.
     */
    fun showErrorOverlay() {
        overlayData.overlayType = 1
        overlayData.progressBarType = 0
        overlayData.ncvType = 1
    }

    /**
     * A null payload returns early and keeps the previous cart. The list is built with the amount,
     * tip and tip type already entered, so a refetch keeps them. The context goes to the helper
     * before refreshBill, which calls the helper itself.
     */
    fun handleCartSuccess(data: CartPageData?) {
        data ?: return
        cartPageData = data
        // A missing extraData falls back to a default instance, and a missing currency becomes an
        // empty string.
        val extraData = data.extraData ?: ExtraData()
        buttonLiveData.value = data.button
        priceFooterText.value = data.pageTitle
        rvItems = rvBuilder.buildRvData(data, orderAmount, extraData.currency.orEmpty(), tipAmount, selectedTipType).toMutableList()
        rvListLiveData.value = rvItems
        if (usesPaymentKit) paymentHelper.attachContext(context)
        refreshBill()
    }

    fun isPaymentFlowActive() = paymentFlowActive

    fun setPaymentFlowActive(active: Boolean) {
        paymentFlowActive = active
    }

    // =============================================================================================
    // CartView
    // =============================================================================================

    override fun createAmountFilter(amountLength: Int, df: DecimalFormat): InputFilter = DecimalInputFilter(df, amountLength)

    /**
     * Request codes other than 2929 reach the helper only when the kit is in use; otherwise they
     * are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The promo screen (2929) changes the offers on the server's cart: fetch it again.
        if (requestCode == 2929) {
            refresh()
        } else if (usesPaymentKit) {
            paymentHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Visibility is turned off even when the amount is zero or negative and nothing else happens.
     * The amounts go out through toPlainString, so BigDecimal("1E+2") is sent as "100".
     */
    override fun onCartClick(v: View?) {
        visibilityLiveData.value = false
        if (orderAmount.signum() <= 0) {
            return
        }
        val params = HashMap<String, String>()
        params["amount"] = orderAmount.toPlainString()
        params["total_amount"] = finalAmount.toPlainString()
        params["tip_amount"] = tipAmount.toPlainString()
        cartRepository.setPaymentParams(params)
    }

    /**
     * Only a null action posts the data; a non-null action does nothing here.
     */
    override fun showFirstTimeVisit(action: ZomatoPayFirstTimeVisitAction?, firstTimeVisitData: FirstTimeVisitData) {
        if (action == null) {
            firstTimeVisitLiveData.value = firstTimeVisitData
        }
    }

    /**
     * The credits row's switcher: credits are turned on or off and the bill is worked out again for
     * the amount entered (the row's own amount is no bill amount).
     */
    override fun showBillItem(item: ZomatoPayBillItemData?) {
        // Uses calculateTotalWithOffer, not the calculateTotalWithAmount that refreshBill uses,
        // and never reads the item argument.
        val data = cartPageData ?: return
        val totals = calculator.calculateTotalWithOffer(data, orderAmount, tipAmount, selectedTipType, rvItems, data.extraData ?: ExtraData())
        finalAmount = totals.finalAmount
        rvOperationsLiveData.postValue(totals.rvOperations)
        if (usesPaymentKit) paymentHelper.setRetryCount(data.extraData?.countryId)
    }

    /**
     * The item replaces the first row whose billItemType equals id; with no match the list stays
     * as it was, but the bill is still recomputed. For example, an "amount" item with amountValue
     * 200 sets orderAmount to 200 before the recompute.
     */
    override fun updateBillItem(id: String?, item: ZomatoPayBillItemData?) {
        item ?: return
        if (item.billItemType == "amount") orderAmount = item.amountValue
        val index = rvItems.indexOfFirst { (it as? ZomatoPayBillItemData)?.billItemType == id }
        if (index != -1) {
            rvItems[index] = item
        }
        refreshBill()
    }

    /**
     * The first argument is stored as the tip, and tipPopup is not read. Calling it with 20 and
     * type 2 gives tipAmount 20 and selectedTipType 2.
     */
    override fun showTipPopup(orderAmount: BigDecimal, tipPopup: TipPopup?, tipType: Int) {
        tipAmount = orderAmount
        selectedTipType = tipType
        refreshBill()
    }

    override fun refreshCart2() = refresh()

    /**
     * Sets the value directly, so unlike hideProgress it has to run on the main thread.
     */
    override fun hideProgress2() {
        progressLiveData.value = Pair(false, null)
    }

    /**
     * The applied promo's remove button: its row leaves the list, so its discount no longer comes
     * off the bill, which is then worked out again.
     */
    override fun removePromo(item: ZomatoPayBillItemData?) {
        // The row is found by equals. The REMOVE operation is set synchronously, before
        // refreshBill posts its own operations, so those later indices refer to the shortened
        // list.
        item ?: return
        val index = rvItems.indexOf(item)
        if (index == -1) return
        rvItems.removeAt(index)
        rvOperationsLiveData.value = listOf(ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.REMOVE, index))
        refreshBill()
    }

    override fun onTipClick(v: View?) = refreshBill()

    override fun getSavedState(): Bundle? = savedState

    /**
     * With the kit in use the click goes to the helper; otherwise the cart is fetched again.
     */
    override fun onRetryClick(v: View?) = if (usesPaymentKit) paymentHelper.onViewClicked(v) else refresh()

    /**
     * Reads the current value only, so a progress change that is posted but not yet delivered is
     * not seen.
     */
    override val isPaymentInProgress: Boolean
        get() = progressLiveData.value?.first == true

    override fun getPaymentText(): String = cartPageData?.paymentStrings?.placeOrder.orEmpty()

    override fun getCartTitle(): String = cartPageData?.pageTitle?.text.orEmpty()

    override val isTipApplied: Boolean
        get() = tipAmount.signum() > 0

    override fun showEmptyState() {
        showErrorOverlay()
        overlayLiveData.value = overlayData
    }

    /**
     * Reached from the tip row's reset button (CartActionHandler.onResetClicked), so the tip is
     * cleared before the bill is recomputed.
     */
    override fun onResume() {
        // Every call clears the tip, but selectedTipType keeps its last value.
        tipAmount = BigDecimal.ZERO
        refreshBill()
    }

    override fun onPause() {
        visibilityLiveData.value = false
    }

    /**
     * Recomputes the bill for the amount entered and the tip chosen; the list changes go out as
     * operations and the total as the cart button's text.
     */
    override fun refreshBill() {
        // Does nothing before the first cart arrives. The operations are posted, so this may run
        // off the main thread.
        val data = cartPageData ?: return
        val totals = calculator.calculateTotalWithAmount(data, orderAmount, tipAmount, selectedTipType, rvItems, data.extraData ?: ExtraData())
        finalAmount = totals.finalAmount
        rvOperationsLiveData.postValue(totals.rvOperations)
        // The kit's default method is asked again for the new amount (the helper waits out a burst
        // of changes), and the pay button shows it; the kit is created for the cart's country.
        if (usesPaymentKit) paymentHelper.setRetryCount(data.extraData?.countryId)
    }

    override fun onBackPressed() {
        cartRepository.cancelPolling()
    }

    override fun onLocationChanged(location: Location) = refresh()

    override fun onAddressUpdated(address: String?) = Unit

    // =============================================================================================
    // PaymentView: what the payment kit's helper reads from the cart and shows on it
    // =============================================================================================

    private fun amountText(): String = finalAmount.toPlainString()

    /**
     * The title is null when the cart or its extraData is missing. postValue lets the helper call
     * this from its coroutine.
     */
    override fun showProgress() = progressLiveData.postValue(Pair(true, cartPageData?.extraData?.processingPaymentTitle))

    override fun hideProgress() = progressLiveData.postValue(Pair(false, null))

    override fun refreshCart() = refresh()

    override fun onPaymentComplete() = hideProgress()

    override val cartData: CartUserInfo? get() = cartPageData?.userDetails

    /**
     * Returns the repository's retryCount as it stands.
     */
    override val cartItemCount: Int get() = cartRepository.retryCount

    override val totalAmount: BigDecimal get() = finalAmount

    /** The pay button's title: the amount to pay. */
    override val orderId: String get() = ZomatoPayUtils.formatAmountWithCurrency(amountText(), cartPageData?.extraData)

    /** The pay button's subtitle. */
    override val paymentToken: String get() = cartPageData?.paymentStrings?.totalPriceFooter.orEmpty()

    /** The pay button's action text. */
    override val cartId: String get() = getPaymentText()

    /**
     * False both when there is no cart and when canPay is anything other than 1.
     */
    override val isPaymentEligible: Boolean get() = cartPageData?.canPay == 1

    /**
     * let is called on a nullable value, so with no extraData every field it supplies is null; the
     * amount is always the last finalAmount as a plain string.
     */
    override val defaultPaymentRequest: DefaultPaymentMethodRequest
        get() = cartPageData?.extraData.let {
            DefaultPaymentMethodRequest(amount = amountText(), onlinePaymentsFlag = it?.onlinePaymentsFlag,
                criteria = it?.criteria, phone = cartData?.phone, additionalParams = it?.additionalParams)
        }

    override val preOrderPaymentRequest: PreOrderPaymentRequest
        get() = PreOrderPaymentRequest(amount = amountText(), phone = cartData?.phone,
            promoCode = cartPageData?.extraData?.promoCode, email = cartData?.userEmail)

    /**
     * The same amount and phone as the other requests, with the email and the extraData fields
     * taken at the time of reading.
     */
    override val paymentMethodRequest: PaymentMethodRequest
        get() = PaymentMethodRequest(amount = amountText(), phone = cartData?.phone,
            additionalParams = cartPageData?.extraData?.additionalParams, email = cartData?.userEmail,
            onlinePaymentsFlag = cartPageData?.extraData?.onlinePaymentsFlag)

    override fun resetPaymentState() = paymentResultLiveData.postValue(null)

    /**
     * Shows progress and leaves it on: setCartData, showError and onPaymentComplete hide it. The
     * params match the ones onCartClick sends.
     */
    override suspend fun placeOrder(paymentToken: String): Resource<ZomatoPayPlaceOrderResponse> {
        showProgress()
        val params = HashMap<String, String>()
        params["amount"] = orderAmount.toPlainString()
        params["total_amount"] = finalAmount.toPlainString()
        params["tip_amount"] = tipAmount.toPlainString()
        return cartRepository.placeOrder(paymentToken, params)
    }

    override fun startPaymentActivity(intent: Intent, requestCode: Int) = activityResultLiveData.postValue(Pair(intent, requestCode))

    /** A failed payment: the failure's texts over the cart. */
    override fun setCartData(cartInfo: ZomatoPayCartInfo) {
        hideProgress()
        paymentResultLiveData.postValue(cartInfo)
    }

    override fun setCartButtonData(data: GenericCartButton.GenericCartButtonData) = genericCartButtonLiveData.postValue(data)

    /**
     * A null order id is sent as an empty string, and only the first element of the repository's
     * pair is returned.
     */
    override suspend fun pollPaymentStatus(orderId: String?): Resource<ZomatoPayPaymentStatusResponse> =
        cartRepository.pollPaymentStatus(orderId.orEmpty()).first

    /** The helper hands over the paid order's id once the server's status is success: the success page opens for it. */
    override fun showError(message: String?) {
        // Hides progress, then posts the message on promoCodeLiveData.
        hideProgress()
        promoCodeLiveData.postValue(message)
    }

    /**
     * The error message goes out on redirectUrlLiveData.
     */
    override fun onPaymentMethodFetchError(message: String?) = redirectUrlLiveData.postValue(message)

    override fun trackEvent(event: String) = Unit

    /**
     * Polling is cancelled before the context is dropped, and the superclass runs last.
     */
    override fun onCleared() {
        cartRepository.cancelPolling()
        context = null
        super.onCleared()
    }
}
