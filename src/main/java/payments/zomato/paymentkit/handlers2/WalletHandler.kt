/*
 * Wallet contract implemented by WalletPaymentHandler: map a ZWallet to an instrument, return a
 * CheckoutState that may carry a recharge intent, and build the wallet parameter map.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.wallets.ZWallet

interface WalletHandler {
    fun toInstrument(wallet: ZWallet): PaymentInstrument
    fun checkWalletPayment(context: Context, wallet: ZWallet, request: PaymentRequest): CheckoutState
    fun buildWalletParams(request: PaymentRequest, wallet: ZWallet): HashMap<String, String>
}
