/*
 * Combines four LiveData sources into one CartButtonData for the cart's buy button. Each source
 * writes its own fields into a single shared CartButtonData instance and then re-emits that same
 * instance. Observers therefore always see the latest value of every field, not only the one that
 * changed. The buy-button source sets the title and subtitle, the payment source sets the payment
 * row and a status message, and the two Boolean sources set the enabled and loader flags. Null
 * payment, enabled or loader values leave the state untouched and emit nothing.
 */
package com.application.zomato.zomaland.cart.repository

import com.application.zomato.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.application.zomato.zomaland.data.cart.BuyButton
import com.library.zomato.ordering.nitro.cart.CartButton
import com.library.zomato.ordering.nitro.cart.CartButtonData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.StringUtils
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.wallets.ZWallet

class CartButtonMediator constructor(
        buyButtonLD: LiveData<BuyButton>,
        paymentDataLD: LiveData<CartPaymentDataDelegate>,
        buttonEnabledLD: LiveData<Boolean>,
        buttonLoaderLD: LiveData<Boolean>,
        private val resourceManager: ResourceProvider
) : MediatorLiveData<CartButtonData>() {

    /**
     * Mutated in place by all four sources and never replaced, so a field set earlier keeps its
     * value until its own source changes it.
     */
    private val cartButtonData = CartButtonData()

    init {
        addSource(buyButtonLD) {
            it?.let {
                val orderData = CartButton.CartPlaceOrderData()
                orderData.title = it.title
                orderData.subtitle = it.subtitle
                cartButtonData.cartPlaceOrderData = orderData
            }
            // Emits even when the buy button is null, so observers still get the current state
            // with the previous place-order data kept.
            value = cartButtonData
        }

        addSource(paymentDataLD) {
            // A fresh payment row is built on each emission; any field a branch below does not set
            // stays unset on it.
            val paymentData = CartButton.CartButtonPaymentData()
            if (null != it) {

                paymentData.title = resourceManager.getString(R.string.payment_mode)
                val paymentMethod = it.selectedPaymentMethod
                // Stays empty for ZUpi and for any method type not matched below; the other
                // branches show the method's description only when its status is 0.
                var message = ""
                when (paymentMethod) {
                    is ZBank -> {
                        paymentData.subtitle = paymentMethod.name
                        paymentData.image = paymentMethod.imageUrl
                        paymentData.setShowIconfont(true)
                        message = if (paymentMethod.status == 0) StringUtils.getNonNullString(paymentMethod.description) else ""
                    }
                    is ZCard -> {
                        paymentData.subtitle = paymentMethod.cardName
                        paymentData.image = paymentMethod.imageUrl
                        paymentData.setShowIconfont(true)
                        message = if (paymentMethod.status == 0) StringUtils.getNonNullString(paymentMethod.description) else ""
                    }
                    is ZWallet -> {
                        // A postpaid wallet shows only its name; any other wallet adds its balance
                        // in parentheses, e.g. displayText "Wallet" with balance_display "120"
                        // gives "Wallet (120)".
                        if (paymentMethod.getmWalletType() == "postpaid_wallet")
                            paymentData.subtitle = paymentMethod.displayText
                        else
                            paymentData.subtitle = if (it.shouldAddPaymentInList) {
                                "${paymentMethod.displayText} (${paymentMethod.balance_display})"
                            } else {
                                "${paymentMethod.displayText} (${paymentMethod.balance_display})"
                            }
                        paymentData.image = paymentMethod.walletImage
                        paymentData.setShowIconfont(true)
                        message = if (paymentMethod.status == 0) StringUtils.getNonNullString(paymentMethod.description) else ""
                    }
                    is ZUpi -> {
                        paymentData.subtitle = paymentMethod.displayName
                        paymentData.image = paymentMethod.imageUrl
                        paymentData.setShowIconfont(true)
                    }
                    is Subtype -> {
                        paymentData.subtitle = paymentMethod.displayText
                        paymentData.image = paymentMethod.imageUrl
                        // The icon font is hidden when the delegate's codOnly flag is set.
                        paymentData.setShowIconfont(!it.codOnly)
                        message = if (paymentMethod.status == 0) StringUtils.getNonNullString(paymentMethod.description) else ""
                    }
                }
                cartButtonData.buttonMessage = message
                cartButtonData.cartButtonPaymentData = paymentData
                value = cartButtonData
            }
        }

        addSource(buttonEnabledLD) { it?.let { cartButtonData.enabled = it; value = cartButtonData } }
        addSource(buttonLoaderLD) { it?.let { cartButtonData.showLoader = it; value = cartButtonData } }
    }
}
