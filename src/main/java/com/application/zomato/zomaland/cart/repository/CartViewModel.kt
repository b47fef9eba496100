/*
 * Drives the cart screen by sending the stored ticket selection, tagged with the init model's id,
 * through CartPresenter and turning each reply into LiveData for load state, buy button, grand
 * total, popups and payment summary. refresh and updateCart ask for a cart quote, and checkout
 * places an order; all three reuse the last stored CartUploadData. At construction the presenter
 * is handed the mutable buy button, total and load state holders, so it can write into the same
 * state this class sets.
 */
package com.application.zomato.zomaland.cart.repository

import com.application.zomato.R
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.application.zomato.zomaland.data.CartActivityInitModel
import com.application.zomato.zomaland.data.cart.BuyButton
import com.application.zomato.zomaland.data.cart.CartEvent
import com.application.zomato.zomaland.data.cart.CartResponse
import com.application.zomato.zomaland.data.cart.CartUploadData
import com.application.zomato.zomaland.data.cart.MakeOrderResponse
import com.application.zomato.zomaland.data.cart.TicketItem
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.util.NetworkUtils

class CartViewModel(
    private val initModel: CartActivityInitModel,
    private val cartPresenter: CartPresenter,
    private val resourceManager: ResourceProvider) : CartContract {

    override val loadState: LiveData<LoadState> get() = mutableLoadState

    override val buyEnabled: LiveData<Boolean> get() = mutableBuyEnabled

    override fun setBuyEnabled(isBuyEnabled: Boolean) {
        mutableBuyEnabled.value = isBuyEnabled
    }

    private val mutableLoadState =
        MutableLiveData<LoadState>()
    private val mutableBuyButton = MutableLiveData<BuyButton>()
    private val mutableBuyEnabled = MutableLiveData<Boolean>()

    /**
     * Wraps each payment method the presenter emits in a delegate with both flags false; as a
     * mapped LiveData it only follows the source while observed.
     */
    override val paymentSummary: LiveData<CartPaymentDataDelegate> =
        Transformations.map(cartPresenter.getPaymentMethodLiveData()) {
            CartPaymentDataDelegate(it, false, false)
        }
    private val mutableCartItems = MutableLiveData<List<TicketItem>>()
    private val mutableCartEvent =
        MutableLiveData<CartEvent>()
    /**
     * Starts with no selected items, so a refresh before any updateCart sends an empty selection
     * and the computed total stays 0.0.
     */
    private var cartUploadData: CartUploadData = CartUploadData(ArrayList())
    private val mutableGrandTotal = MutableLiveData<GrandTotal>()
    private val mutablePopupState = MutableLiveData<PopupState>()
    private var footerValue = ""

    /**
     * One-shot popup payload. The success flag is private, so readers must go through
     * consumeSuccess, and a value LiveData redelivers to a new observer then yields null instead
     * of acting twice.
     */
    class PopupState(
        private val success: Boolean,
        val title: String = "",
        val message: String = "",
        val buttonText: String = "",
        val tryAgainText: String = ""
    ) {
        private var consumed = false

        fun isConsumed(): Boolean = consumed

        // Hands out the result only once; later calls return null
        fun consumeSuccess(): Boolean? =
            if (consumed) {
                null
            } else {
                consumed = true
                success
            }
    }

    /**
     * Must stay below the field declarations: Kotlin runs initializers in textual order, so moving
     * this block up would pass the presenter holders that do not exist yet.
     */
    init {
        mutableLoadState.value = LoadState.NO_CONTENT
        cartPresenter.setBuyButtonData(mutableBuyButton)
        cartPresenter.setGrandTotal(mutableGrandTotal)
        cartPresenter.setLoadState(mutableLoadState)
    }

    override fun refresh() {
        fetchCart()
    }

    override fun updateCart(cartUploadData: CartUploadData) {
        this.cartUploadData = cartUploadData
        fetchCart(true)
    }

    /**
     * Both paths build a request from the current cartUploadData. Only the quote path marks
     * loading, with PARTIAL_LOAD for updateCart and LOADING for refresh, so a checkout leaves the
     * load state untouched unless it fails.
     */
    private fun fetchCart(
        loadPartial: Boolean = false,
        placeOrder: Boolean = false
    ) {
        // The version map is read again on every request.
        val request = CartUploadRequest(initModel.id, cartUploadData, NetworkUtils.getVersionMap())

        if (placeOrder) {
            cartPresenter.placeOrder(request, object : ResultCallback<MakeOrderResponse> {
                override fun onSuccess(response: MakeOrderResponse) {
                    handleOrderResponse(response)
                }

                override fun onFailure(throwable: Throwable?) {
                    mutableLoadState.value = LoadState.FAILED
                }
            })
        } else {
            mutableLoadState.value = if (loadPartial) LoadState.PARTIAL_LOAD else LoadState.LOADING
            cartPresenter.placeCartOrder(request, object : ResultCallback<CartResponse> {
                override fun onSuccess(response: CartResponse) {
                    handleCartResponse(response)
                }

                override fun onFailure(throwable: Throwable?) {
                    mutableLoadState.value = LoadState.FAILED
                }
            })
        }
    }

    override fun checkout(cartUploadData: CartUploadData) {
        this.cartUploadData = cartUploadData
        fetchCart(false, true)
    }

    private fun handleOrderResponse(orderResponse: MakeOrderResponse) {
        // trackId and orderId are stored before the status is checked, so they are set whatever
        // the outcome. The status is trimmed and lowercased, so " SUCCESS " matches "success"; any
        // other value matches no branch and shows no popup.
        cartPresenter.setPaymentReference(orderResponse.trackId)
        cartPresenter.setTicketCount(orderResponse.orderId)
        // A missing status is treated like a failed payment
        when (orderResponse.status?.trim()?.toLowerCase()) {
            "success" ->
                mutablePopupState.value = PopupState(success = true)
            "pending" ->
                cartPresenter.handleMakeOrderResponse(orderResponse)
            "failed", null ->
                mutablePopupState.value = PopupState(
                    success = false,
                    title = resourceManager.getString(R.string.order_payment_failed),
                    message = orderResponse.message,
                    buttonText = resourceManager.getString(R.string.retry_generic),
                    tryAgainText = resourceManager.getString(R.string.order_retry_different_payment_method)
                )
        }
    }

    private fun handleCartResponse(cartResponse: CartResponse) {
        footerValue = cartResponse.footerText

        // A missing payment method leaves the saved one as it was. With COD selected, the server's
        // buy button is used, or the current one is kept if the response has none; otherwise a
        // prompt to choose a payment method replaces it.
        cartResponse.paymentMethodDetails?.let { cartPresenter.savePaymentMethod(it) }

        if (cartPresenter.isCodSelected()) {
            cartResponse.buyButton?.let { setBuyButton(it) }
        } else {
            setBuyButton(BuyButton().apply {
                title = resourceManager.getString(R.string.zomaland_choose_payment_method)
                subtitle = ""
            })
        }

        // Items and event are stored before the total is computed because calculateGrandTotal
        // reads them, so the currency comes from this response's event.
        mutableCartItems.value = cartResponse.cartEvent?.ticketItems
        mutableCartEvent.value = cartResponse.cartEvent
        calculateGrandTotal()

        // A null or empty item list ends in NO_CONTENT. The load state is set last, so observers
        // reacting to it already see this response's items, event and total.
        if (ListUtils.isEmpty(mutableCartItems.value)) {
            mutableLoadState.value = LoadState.NO_CONTENT
        } else {
            mutableLoadState.value = LoadState.LOADED
        }
    }

    // Sums price times selected count over the cart items picked in the upload data
    private fun calculateGrandTotal() {
        var total = 0.0

        // Items whose ticketId is not in the selection are dropped, so the first call below always
        // finds a match. For example, cart items A at 250.0 and B at 100.0 with only A selected at
        // count 2 give 500.0. If several selections share an id, only the first one's count is
        // used.
        val selectedItems = mutableCartItems.value?.filter { cartItem ->
            cartUploadData.selectedTicketItems.any { it.ticketId == cartItem.ticketId }
        }

        selectedItems?.forEach { cartItem ->
            val count = cartUploadData.selectedTicketItems.first { it.ticketId == cartItem.ticketId }.count
            total += cartItem.price!! * count
        }

        // Without an event the currency is empty and placed as a prefix.
        val currency = mutableCartEvent.value?.currency ?: ""
        val isPrefix = mutableCartEvent.value?.isCurrencyPrefix ?: true

        mutableGrandTotal.value = GrandTotal(total, currency, isPrefix)
    }

    override val buyButton: LiveData<BuyButton> get() = mutableBuyButton

    fun setBuyButton(buyButton: BuyButton) {
        mutableBuyButton.value = buyButton
    }

    override val popupState: LiveData<PopupState> get() = mutablePopupState

    /**
     * These getters return the current values at the moment of reading; grandTotalText is empty
     * until a total has been computed.
     */
    override val cartEvent: CartEvent? get() = mutableCartEvent.value

    override val cartItems: List<TicketItem>? get() = mutableCartItems.value

    override val grandTotalText: String get() = mutableGrandTotal.value?.formattedTotal ?: ""

    override val footerText: String get() = footerValue

    override val cartItemCount: Int get() = cartPresenter.resetCart

    override val hasPaymentMethod get() = cartPresenter.isCodSelected()

    override fun onDestroy() {
        cartPresenter.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cartPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * false always means LOADED, even for a cart that handleCartResponse would have marked
     * NO_CONTENT.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            mutableLoadState.value = LoadState.LOADING
        } else {
            mutableLoadState.value = LoadState.LOADED
        }
    }
}
