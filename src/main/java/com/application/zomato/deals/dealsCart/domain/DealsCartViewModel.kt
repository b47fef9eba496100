/*
 * Holds the deals cart's state for the screen and publishes it through LiveData. The constructor
 * registers forever-observers on the repository's cart and payment streams. Cart resources drive
 * the overlay, the rows, the payment model and the checkout button, and payment responses end in
 * onPaymentSuccess or onPaymentFailed. headCount and isGoldUnlocked change through item picks and
 * the gold listener, and go with every cart request and payment. cartData holds the last
 * successful cart and answers the base presenter's amount and text getters. release must run to
 * detach the observers, and onViewDestroyed calls it.
 */
package com.application.zomato.deals.dealsCart.domain

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.deals.dealsCart.data.DealsCartData
import com.application.zomato.deals.dealsCart.data.DealsCartMakePaymentResponse
import com.application.zomato.deals.dealsCart.data.DealsCartNitroData
import com.application.zomato.deals.dealsCart.data.DealsCartRepository
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfo
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfoData
import com.application.zomato.infinity.booking.viewmodels.MealBookDateTimeVM
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.nitro.cart.cartBase.BaseCartPaymentPresenter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.wallets.ZWallet
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.util.HashMap

/**
 * The deals cart: its items and bill come from the server through [DealsCartRepository], built
 * into rows by [DealsCartBuilder]; payment goes through the payment kit's presenter (the base
 * class), which ends in [proceedWithParams] and the repository's make-payment call.
 */
class DealsCartViewModel(
    private val repository: DealsCartRepository,
    private val goldUnlockPresenter: GoldUnlockPresenter,
    nitroData: DealsCartNitroData,
    cartView: DealsCartContract
) : BaseCartPaymentPresenter<DealsCartContract, DealsCartNitroData>(nitroData, cartView),
    GoldUnlockPresenter.GoldUnlockListener,
    ZDealsOptionalInfo.DismissListener {

    /**
     * A failed claim of the deal, shown with a retry and a change-payment button.
     */
    class ClaimDealFailure(
        val title: String?,
        val subtitle: String?,
        val message: String?,
        val buttonText: String?
    )

    /**
     * Changes to the cart's rows, applied one after another.
     */
    sealed class CartListUpdate {
        class UniversalPairsUpdate(val pairs: List<Pair<Int, UniversalRvData>>) : CartListUpdate()
        class ObjectPairsUpdate(val pairs: List<Pair<Int, Any>>) : CartListUpdate()
        class IndexListUpdate(val indices: List<Int>) : CartListUpdate()
        class ItemIndexUpdate(val index: Int) : CartListUpdate()
    }

    /**
     * One shared instance is changed and posted again for each state. setValue dispatches even
     * when given the same object, so observers always hear of it.
     */
    private val overlayData = NitroOverlayData()

    val overlayLiveData = MutableLiveData<NitroOverlayData>()
    val cartItems = MutableLiveData<List<UniversalRvData>>()
    val cartUpdates = MutableLiveData<List<CartListUpdate>>()
    val cartButtonLive = MutableLiveData<NewCartButton.CartButtonData?>()
    val claimDealEvent = MutableLiveData<ClaimDealFailure?>()
    val enabledEvent = MutableLiveData<Boolean?>()
    /**
     * A non-null map reports a purchase. notifyPurchased sets it back to null, because LiveData
     * hands its last value to each new observer.
     */
    val purchasedEvent = MutableLiveData<HashMap<String, String>?>()
    val paymentStatus = MutableLiveData<Boolean?>()

    private var cartData: DealsCartData? = null
    /**
     * Null until a picked item carries an Int. Until then, cart requests send null and payments
     * send 0.
     */
    private var headCount: Int? = null
    /**
     * Null until the gold listener reports a status.
     */
    private var isGoldUnlocked: Int? = null
    /**
     * Set by every proceedWithParams and never cleared. Once any payment has been tried, retry
     * repeats it instead of fetching the cart again.
     */
    private var lastPaymentParams: HashMap<String, String>? = null

    /**
     * Kept in fields so release can remove the same instances that observeForever registered.
     */
    private val cartObserver = Observer<Resource<DealsCartData>> { onCartResource(it) }
    private val paymentObserver = Observer<DealsCartMakePaymentResponse?> { onPaymentResponse(it) }

    init {
        // observeForever ignores lifecycles, so these observers stay attached until release.
        repository.cartLiveData.observeForever(cartObserver)
        repository.paymentResponseLiveData.observeForever(paymentObserver)
    }

    fun refreshDealCart() {
        // Only the head count goes with this fetch, while requestCart also sends the gold state.
        repository.fetchCart(headCount)
    }

    /**
     * Retries the last payment; without one the cart is fetched again.
     */
    fun retry() {
        val params = lastPaymentParams
        if (params != null) {
            proceedWithParams(params)
        } else {
            refreshDealCart()
        }
    }

    fun onCheckoutClicked(v: View?) {
        // With no cart yet the comparison is false and the normal proceed path runs. When no
        // payment is needed, the payment kit is skipped and empty params are sent.
        if (cartData?.cartButton?.noPaymentRequired == 1) {
            proceedWithParams(HashMap())
        } else {
            onProceedClicked()
        }
    }

    fun onPaymentClicked() {
        openSavedPayments()
    }

    /**
     * A slot or guest count picked in the cart: the rows change at once and the bill is asked for
     * again with the new head count.
     */
    fun onCartItemSelected(itemData: MealBookDateTimeVM.Companion.ItemData, items: List<UniversalRvData>?) {
        // The rows change before the server replies. If dataModel is not an Int, the head count
        // stays as it was.
        cartUpdates.value = DealsCartBuilder.buildItemSections(itemData, items)
        (itemData.dataModel as? Int)?.let { headCount = it }
        repository.requestCart(headCount, isGoldUnlocked)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    fun release() {
        repository.cartLiveData.removeObserver(cartObserver)
        repository.paymentResponseLiveData.removeObserver(paymentObserver)
        repository.cancelRequests()
        // This calls super rather than onViewDestroyed, because the override below calls release
        // and would recurse without end.
        super.onViewDestroyed()
    }

    fun updatePaymentMethod(paymentMethod: PaymentMethod?) {
        // Each kind fills its own argument position. Any other PaymentMethod type leaves the model
        // untouched but still reports true below.
        when (paymentMethod) {
            is ZCard -> model.applyPaymentMethod(null, paymentMethod, null, null, null, null)
            is ZBank -> model.applyPaymentMethod(paymentMethod, null, null, null, null, null)
            is ZWallet -> model.applyPaymentMethod(null, null, paymentMethod, null, null, null)
            is ZUpi -> model.applyPaymentMethod(null, null, null, paymentMethod, null, null)
            is Subtype -> model.subtype = paymentMethod
        }
        // False only for a null method.
        paymentStatus.value = paymentMethod != null
    }

    fun notifyPurchased() {
        purchasedEvent.value = null
    }

    fun claimDeal(source: String?, sourcePoint: String?, dealId: String?, dealType: String?) {
        val params = HashMap<String, String>()
        // Null arguments are left out of the map rather than sent as empty values.
        source?.let { params["source"] = it }
        sourcePoint?.let { params["source_point"] = it }
        dealId?.let { params["deal_id"] = it }
        dealType?.let { params["deal_type"] = it }
        proceedWithParams(params)
    }

    fun setCheckoutEnabled(enabled: Boolean) {
        enabledEvent.value = enabled
    }

    fun updateCheckoutButton(label: String?, action: String?) {
        // With no cart or no button yet, nothing is posted.
        val button = cartData?.cartButton ?: return
        // A null label or action falls back to the cart's texts, so updateCheckoutButton(null,
        // null) shows placeOrder, price and priceFooter.
        cartButtonLive.value = NewCartButton.CartButtonData(
            NewCartButton.CartButtonData.CartButtonCheckoutData(
                label ?: button.placeOrder.orEmpty(),
                button.price.orEmpty(),
                action ?: button.priceFooter.orEmpty()
            ),
            NextActionType.NONE
        )
    }

    private fun onCartResource(resource: Resource<DealsCartData>?) {
        // A null resource or any other status changes nothing.
        when (resource?.status) {
            Resource.Status.LOADING -> {
                overlayData.overlayType = 2
                overlayData.progressBarType = 1
                overlayLiveData.value = overlayData
            }
            Resource.Status.SUCCESS -> {
                // A success without data returns here and leaves the overlay as the loading state
                // set it.
                val data = resource.data ?: return
                cartData = data
                overlayData.overlayType = 0
                overlayData.progressBarType = 0
                overlayLiveData.value = overlayData
                // When the builder returns null, the previous rows stay.
                DealsCartBuilder.buildCart(data.optionalInfo, goldUnlockPresenter, data.sections)?.let {
                    cartItems.value = it
                }
                model.updateFromPaymentDetails(data.paymentMethodsDetails)
                // Runs after cartData is set, so the button reads the new cart.
                updateCheckoutButton(null, null)
            }
            Resource.Status.ERROR -> {
                overlayData.overlayType = 1
                overlayData.progressBarType = 0
                overlayData.ncvType = 1
                overlayLiveData.value = overlayData
                cartButtonLive.value = null
            }
            else -> Unit
        }
    }

    private fun onPaymentResponse(response: DealsCartMakePaymentResponse?) {
        // Disabled first. The failure path sets it back to true, and the success path leaves it
        // false.
        enabledEvent.value = false
        if (response == null) {
            onPaymentFailed(null)
            return
        }
        // Only the exact string "success" counts. Any other status, including null, fails with the
        // response's message.
        if (response.status == "success") {
            // No landing page comes with the response, so an empty string is passed.
            onPaymentSuccess(response.trackID, "")
        } else {
            onPaymentFailed(response.message)
        }
    }

    // =============================================================================================
    // GoldUnlockPresenter.GoldUnlockListener
    // =============================================================================================

    override fun getTitle(): String? = cartData?.cartButton?.placeOrder

    override fun getMessage(): String? = cartData?.cartButton?.price

    override fun onUnlockStatusChanged(status: Int) {
        isGoldUnlocked = status
        // The cart is asked for again with the new state and the current head count.
        repository.requestCart(headCount, isGoldUnlocked)
    }

    override fun onGoldStateUpdated(state: OrderGoldStateData?) {
        // Built on the rows now shown, which are null before the first cart arrives.
        cartUpdates.value = DealsCartBuilder.buildGoldStateSections(state, cartItems.value)
    }

    override fun onDismiss(data: ZDealsOptionalInfoData?) {
        // indexOf compares with equals. With no rows or no match the index is -1, and no update is
        // posted.
        val index = cartItems.value?.indexOf(data as UniversalRvData?) ?: -1
        if (index != -1) {
            cartUpdates.value = listOf(CartListUpdate.IndexListUpdate(listOf(index)))
        }
    }

    // =============================================================================================
    // The payment kit's presenter
    // =============================================================================================

    override fun getSource(): String = "deals_cart"

    override fun getPaymentFlowName(): String = "deals"

    override fun getCartArguments(): Bundle = Bundle().apply {
        putInt("res_id", repository.resId)
    }

    /**
     * Any non-null response counts as valid.
     */
    override fun isOrderValid(orderResponse: MakeOnlineOrderResponse?): Boolean = orderResponse != null

    override fun initialize() {
        refreshDealCart()
    }

    override fun createInitModel(trackId: String, data: String): InitModel = InitModel(trackId, data)

    override fun bindView(rootView: View?) = Unit

    override fun onPaymentFailed(message: String?) {
        claimDealEvent.value = ClaimDealFailure(
            message,
            null,
            ResourceUtils.getString(R.string.retry),
            ResourceUtils.getString(R.string.change_payment_method)
        )
        // The sheet shows its failure layer (pg_failure) on true: the failure's texts are in it.
        enabledEvent.value = true
    }

    /**
     * Nothing is added, so params reach proceedWithParams unchanged.
     */
    override fun prepareParams(params: HashMap<String, String>?) = Unit

    override fun onPaymentSuccess(trackId: String?, landingPage: String?) {
        val result = HashMap<String, String>()
        // Without a track id the map is empty but still non-null, so it still reports a purchase.
        trackId?.let { result["track_id"] = it }
        purchasedEvent.value = result
    }

    /**
     * The payment kit's params, sent with the head count and the gold state.
     */
    override fun proceedWithParams(params: HashMap<String, String>?) {
        val paymentParams = params ?: HashMap()
        // Stored before the call, so retry can resend exactly these params.
        lastPaymentParams = paymentParams
        enabledEvent.value = false
        // A missing head count is sent as 0.
        repository.makePayment(paymentParams, headCount ?: 0, isGoldUnlocked)
    }

    override fun onViewResumed() = Unit

    override fun onViewDestroyed() = release()

    override fun refreshUi() = refreshDealCart()

    /**
     * False when there is no cart.
     */
    override fun shouldRefreshUi(): Boolean = cartData?.shouldRecalculate == 1

    override fun getPayableAmount(): Double = cartData?.cartButton?.totalAmount ?: 0.0

    override fun getPlaceOrderText(): String = cartData?.cartButton?.placeOrder.orEmpty()

    override fun getPlaceOrderSubtext(): String = cartData?.cartButton?.priceFooter.orEmpty()

    override fun getAmountString(): String = cartData?.cartButton?.price.orEmpty()

    /**
     * Returns the cart's price text as it is, the same as getAmountString.
     */
    override fun getFormattedAmount(): String = cartData?.cartButton?.price.orEmpty()

    /**
     * Same value as getPayableAmount, and 0.0 with no cart.
     */
    override fun getTotalAmount(): Double = cartData?.cartButton?.totalAmount ?: 0.0

    override fun onWalletRefreshed() = refreshPrimaryAction()

    /**
     * The same flag that lets onCheckoutClicked skip payment.
     */
    override fun isZeroAmountAllowed(): Boolean = cartData?.cartButton?.noPaymentRequired == 1

    override fun getVerificationRequestCode(): Int = 7997
}
