/*
 * Implements WalletHandler for wallet instruments: it turns a ZWallet into a PaymentInstrument,
 * decides before checkout whether the wallet must first be recharged, and builds the string
 * parameter map for a wallet payment. checkWalletPayment returns CheckoutState(true) straight away
 * for postpaid wallets. For other wallets it compares the amount with balance plus credits, and
 * when the shortfall can be recharged it returns a false state carrying a recharge intent.
 * buildWalletParams branches on whether credits are positive, then adds the order, user and
 * location fields shared by both branches. The class holds no fields, so each method works only
 * from its arguments.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.handlers2.WalletHandler
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.IntentMessage
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet

class WalletPaymentHandler : WalletHandler {
    override fun toInstrument(wallet: ZWallet): PaymentInstrument {
        // Arguments follow the PaymentInstrument constructor's order; the third fixes the method
        // type as "wallet", which is the string ZeroAmountPaymentHandler matches to route back to
        // buildWalletParams.
        return PaymentInstrument(
            getWalletDisplayName(wallet),
            wallet.walletImage,
            "wallet",
            wallet.wallet_id.toString(),
            wallet.subtitle,
            wallet.subtitleColor,
            wallet.description,
            wallet.descriptionColor,
            wallet.status.toString(),
            wallet,
            wallet.type
        )
    }

    override fun checkWalletPayment(
        context: Context,
        wallet: ZWallet,
        request: PaymentRequest
    ): CheckoutState {
        // Postpaid wallets skip the balance comparison entirely, so no recharge screen is ever
        // built for them.
        if (wallet.getmWalletType() == "postpaid_wallet") {
            return CheckoutState(true)
        }
        return checkWalletRecharge(request, wallet, context)
    }

    override fun buildWalletParams(request: PaymentRequest, wallet: ZWallet): HashMap<String, String> {
        val args = HashMap<String, String>()
        val credits = request.credits.parseFloatOrZero()
        // With credits of 0 or less the wallet pays directly under its own type; positive credits
        // switch to the self-recharge branch.
        if (credits <= 0f) {
            val walletType = wallet.getmWalletType()
            // A null or unlisted wallet type falls back to wallet.type; for example
            // "third_party_wallet" becomes payment_method_type "wallet" while wallet_type still
            // carries wallet.type.
            val type = if (walletType != null) {
                when (walletType) {
                    "third_party_wallet" -> "wallet"
                    "postpaid_wallet" -> "postpaid_wallet"
                    else -> wallet.type
                }
            } else {
                wallet.type
            }
            args.addToMap("payment_method_type", type)
            args.addToMap("wallet_type", wallet.type)
        } else {
            // Credits are applied: the remaining amount is paid by recharging the own wallet
            args.addToMap("payment_method_type", "wallet")
            args.addToMap("wallet_type", "self")
            args.addToMap("recharge", "1")
            // The subtraction runs on BigDecimal values built from the floats' string forms, so
            // amount "500" with credits "100" gives "400.0" with no binary float rounding in the
            // text.
            args.addToMap("recharge_amount",
                (request.amount.parseFloatOrZero().toBigDecimal() - request.credits.parseFloatOrZero().toBigDecimal()).toPlainString()
            )
            args.addToMap("recharge_method_type", wallet.type)
        }
        // These keys are added in both branches; addToMap leaves out any blank value rather
        // than sending it empty.
        args.addToMap("payment_method_id", wallet.wallet_id.toString())
        // order_type and service_type both take request.serviceType.
        args.addToMap("order_type", request.serviceType)
        args.addToMap("country_id", request.countryId)
        args.addToMap("service_type", request.serviceType)
        args.addToMap("order_id", request.orderId)
        args.addToMap("amount", request.amount)
        args.addToMap("payments_hash", request.paymentsHash)
        args.addToMap("phone", request.phone)
        args.addToMap("city_id", request.cityId)
        args.addToMap("city_name", request.cityName)
        args.addToMap("address", request.address)
        args.addToMap("promo_code", request.promoCode)
        args.addToMap("res_cft", request.resCFT)
        args.addToMap("email", request.email)
        return args
    }

    /**
     * Postpaid wallets show only their display text; the others append the balance display in
     * parentheses with no space, so "Pay" and "50" give "Pay(50)".
     */
    private fun getWalletDisplayName(wallet: ZWallet): String {
        return if (wallet.getmWalletType() == "postpaid_wallet") {
            wallet.displayText
        } else {
            wallet.displayText + "(" + wallet.balance_display + ")"
        }
    }

    /**
     * Worked example: amount "500", balance 200 and credits "100" leave 200, so with
     * rechargeAvailable equal to 1 a recharge of 200 is requested; a shortfall of 0 or less, or
     * any other rechargeAvailable value, returns CheckoutState(true).
     */
    private fun checkWalletRecharge(
        request: PaymentRequest,
        wallet: ZWallet,
        context: Context
    ): CheckoutState {
        // Amount still due after the wallet balance and the credits
        val rechargeAmount = request.amount.parseFloatOrZero() - wallet.balance.toFloat() - request.credits.parseFloatOrZero()
        return if (rechargeAmount > 0 && wallet.rechargeAvailable == 1) {
            buildRechargeIntent(wallet, rechargeAmount, context)
        } else {
            CheckoutState(true)
        }
    }

    private fun buildRechargeIntent(
        wallet: ZWallet,
        rechargeAmount: Float,
        context: Context
    ): CheckoutState {
        // Extras shared by both target screens: the recharge type, the shortfall widened to a
        // double, and the wallet itself, which putSerializable requires to be Serializable.
        val bundle = Bundle()
        bundle.putString("recharge_method_type", wallet.type)
        bundle.putDouble("recharge_amount", rechargeAmount.toDouble())
        bundle.putSerializable("wallet", wallet)
        // Only "topup_wallet" opens TopUpWalletActivity; every other type opens
        // PaymentsFragmentContainerActivity with the ExternalWalletRechargeFragment flag set.
        val intent = if (wallet.type == "topup_wallet") {
            Intent(context, TopUpWalletActivity::class.java).also {
                it.putExtras(bundle)
            }
        } else {
            Intent(context, PaymentsFragmentContainerActivity::class.java).also {
                // The flag is put before putExtras because putExtras copies the bundle's entries
                // at call time, so a later put would not reach the intent.
                bundle.putBoolean("ExternalWalletRechargeFragment", true)
                it.putExtras(bundle)
            }
        }
        // The intent is not started here; it is returned inside the false state, paired with the
        // recharge title string from resources.
        val title = context.resources.getString(R.string.payments_recharge_wallet)
        val message = IntentMessage(intent, title)
        return CheckoutState(false, message)
    }
}
