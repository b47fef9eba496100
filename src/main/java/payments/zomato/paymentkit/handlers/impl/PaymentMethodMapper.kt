/*
 * Turns a user's preferred payment data into the form bodies and display objects the payment kit
 * uses, as the PreferredPaymentMapper implementation. buildDefaultMethodForm flattens a
 * DefaultPaymentMethodRequest into a form body. toPreferredInstrument turns a server-side
 * preferred method into a PaymentInstrument, and getCreditsInfo turns a ZWallet into a
 * ZomatoCreditsInfo. The class holds no state, so the three methods do not depend on each other or
 * on the order they are called in.
 */
package payments.zomato.paymentkit.handlers.impl

import okhttp3.FormBody

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.handlers2.PreferredPaymentMapper
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.wallets.ZWallet

class PaymentMethodMapper: PreferredPaymentMapper {

    /**
     * Returns a form body for default payment method request
     */
    override fun buildDefaultMethodForm(defaultPaymentMethodRequest: DefaultPaymentMethodRequest): FormBody {
        // Each request property is written under its snake_case form key through
        // PaymentProviders.addFormField, in the order listed here, and the body is built only
        // after all ten fields are added.
        return FormBody.Builder().apply {
            PaymentProviders.addFormField(this, "online_payments_flag", defaultPaymentMethodRequest.onlinePaymentsFlag)
            PaymentProviders.addFormField(this, "criteria", defaultPaymentMethodRequest.criteria)
            PaymentProviders.addFormField(this, "phone", defaultPaymentMethodRequest.phone)
            PaymentProviders.addFormField(this, "amount", defaultPaymentMethodRequest.amount)
            PaymentProviders.addFormField(this, "payment_method_id", defaultPaymentMethodRequest.paymentMethodId)
            PaymentProviders.addFormField(this, "payment_method_type", defaultPaymentMethodRequest.paymentMethodType)
            PaymentProviders.addFormField(this, "force_active_check", defaultPaymentMethodRequest.forceActiveCheck)
            PaymentProviders.addFormField(this, "additional_params", defaultPaymentMethodRequest.additionalParams)
            PaymentProviders.addFormField(this, "credits_used", defaultPaymentMethodRequest.creditsUsed)
            PaymentProviders.addFormField(this, "city_id", defaultPaymentMethodRequest.cityId)
        }.build()
    }

    override fun toPreferredInstrument(userPreferredPaymentMethod: UserPreferredPayment): PaymentInstrument {
        // Picks the nested payload from defaultPaymentObject that matches paymentMethodType, so
        // "card" gives card and "netbanking" gives bank. An unknown type or a null
        // defaultPaymentObject leaves it null. Despite its name, the variable holds whichever
        // payload applies, not only UPI collect data.
        var upiCollect: Any? = when (userPreferredPaymentMethod.paymentMethodType) {
            "upi_collect" -> userPreferredPaymentMethod.defaultPaymentObject?.upiCollect
            "bank_transfer" -> userPreferredPaymentMethod.defaultPaymentObject?.bankTransferOption
            "wallet" -> userPreferredPaymentMethod.defaultPaymentObject?.wallet
            "upi" -> userPreferredPaymentMethod.defaultPaymentObject?.upiOption
            "card" -> userPreferredPaymentMethod.defaultPaymentObject?.card
            "netbanking" -> userPreferredPaymentMethod.defaultPaymentObject?.bank
            else -> null
        }
        // Wallet categories always carry the wallet object, whatever the method type
        when (userPreferredPaymentMethod.paymentCategory) {
            "postpaid_wallets", "third_party_wallets" -> upiCollect = userPreferredPaymentMethod.defaultPaymentObject?.wallet
        }
        // The third argument turns both wallet categories into "wallet", while the last argument
        // keeps the raw paymentMethodType. A third_party_wallets entry of type "upi" therefore
        // yields "wallet" and "upi". Id and status go through string templates, so if either is
        // null it becomes the text null.
        return PaymentInstrument(
            userPreferredPaymentMethod.displayText,
            userPreferredPaymentMethod.imageUrl,
            when (userPreferredPaymentMethod.paymentCategory) {
                "postpaid_wallets" -> "wallet"
                "third_party_wallets" -> "wallet"
                else -> userPreferredPaymentMethod.paymentMethodType
            },
            "${userPreferredPaymentMethod.paymentMethodId}",
            userPreferredPaymentMethod.subtitle,
            userPreferredPaymentMethod.subtitleColor,
            userPreferredPaymentMethod.description,
            userPreferredPaymentMethod.descriptionColor, "${userPreferredPaymentMethod.status}",
            upiCollect,
            userPreferredPaymentMethod.paymentMethodType
        )
    }

    override fun getCreditsInfo(zWallet: ZWallet): ZomatoCreditsInfo {
        // Only the balance is converted, through a string template; currency, balance display and
        // display text pass through unchanged.
        return ZomatoCreditsInfo("${zWallet.balance}", zWallet.wallet_currency, zWallet.balance_display, zWallet.displayText)
    }


}
