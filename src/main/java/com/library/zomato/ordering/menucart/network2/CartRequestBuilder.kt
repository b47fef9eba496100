/*
 * Builds the form-encoded body for the calculate-cart request from a CartDataProvider, and passes
 * prepared request bodies on to the two injected fetchers. buildCartRequest gathers string params
 * from each sub-provider into one map in a fixed order. It then adds fixed keys, which overwrite
 * any earlier entry with the same name, and wraps the form body together with the raw order JSON
 * and the extra data. Building is not free of side effects: a voucher that was both applied and
 * cancelled is reported once, and its cancelled flag on the provider is reset.
 */
package com.library.zomato.ordering.menucart.network2

import android.text.TextUtils
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.datafetcher.CalculateCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CalculateCartRequestBody
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderRequestBody
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.AppPreferences
import com.zomato.library.paymentskit.ZomatoPaymentKit
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentSdk

class CartRequestBuilder(private val calculateCartFetcher: CalculateCartDataFetcher,
                         private val orderFetcher: MakeOrderDataFetcher) {

    /**
     * Passes the body straight to the cart fetcher and returns its NetworkResource unchanged.
     */
    suspend fun fetchCart(body: CalculateCartRequestBody): NetworkResource<CalculateCart> {
        return calculateCartFetcher.getData(body)
    }

    /**
     * Same pass-through for the order fetcher.
     */
    suspend fun fetchOrder(body: MakeOrderRequestBody): NetworkResource<MakeOnlineOrderResponse> {
        return orderFetcher.getData(body)
    }

    fun buildCartRequest(orderJson: String,
                         extraData: String?,
                         cartDataProvider: CartDataProvider): CalculateCartRequestBody {
        // The order JSON travels twice: inside the form params under "order" and as a separate
        // field of the request body.
        return CalculateCartRequestBody(OrderUtils.buildFormBody(buildRequestParams(orderJson, cartDataProvider)), orderJson, extraData)
    }

    /**
     * Most provider values that are null are still sent as empty strings, but payment type,
     * voucher code and contact id leave their keys out entirely when absent.
     */
    private fun buildRequestParams(orderJson: String, provider: CartDataProvider): HashMap<String, String> {
        val params = HashMap<String, String>()
        addPaymentParams(params, provider.paymentDataProvider)
        addZomatoCreditParams(params, provider.zomatoCreditDataProvider)
        addVoucherParams(params, provider.cartVoucherDataProvider)
        addGoldParams(params, provider.goldDataProvider)
        addUserParams(params, provider.extraUserResDataProvider)
        addInstructionParams(params, provider.instructionDataProvider)
        // These fixed entries come after the provider sections, so they win over any same-named
        // key a section might have set.
        params["delivery_mode"] = "delivery"
        params["order"] = orderJson
        params["payments_sdk_consumer"] = PaymentSdk.getSdkName()
        params["payments_sdk_version"] = ZomatoPaymentKit.getVersionCode().toString()
        // contact_id is sent only when a contact is selected; otherwise the key is absent.
        provider.extraUserResDataProvider.selectedContactId?.apply { params["contact_id"] = this }

        // Guests send a display name: the one entered in the cart, else the stored delivery alias
        if (!OrderUtils.isLoggedIn()) {
            // An empty entered name counts as missing, and the stored alias defaults to "", so a
            // guest always sends guest_user_name, possibly empty.
            val userName = provider.extraUserResDataProvider.userName?.takeIf { !TextUtils.isEmpty(it) }
                    ?: AppPreferences.getString("delivery_alias", "")
            params["guest_user_name"] = userName
        }
        return params
    }

    private fun addInstructionParams(params: HashMap<String, String>, provider: CartDataProvider.InstructionDataProvider) {
        params["instruction_data"] = provider.instruction ?: ""
        params["instruction_postback_params"] = provider.instructionPostbackParams ?: ""
    }

    private fun addUserParams(params: HashMap<String, String>, provider: CartDataProvider.ExtraUserResDataProvider) {
        params["phone"] = provider.userPhone ?: ""
        params["auth_key"] = provider.venderAuthkey ?: ""
        params["vendor_id"] = provider.vendorID ?: ""
        params["res_id"] = provider.restaurantID ?: ""
        params["address_id"] = provider.addressID ?: ""
        params["include_payment_info"] = "1"
    }

    private fun addPaymentParams(params: HashMap<String, String>, provider: CartDataProvider.PaymentDataProvider) {
        // payment_method_id is sent only together with a selected type; a null id is then sent as
        // "".
        provider.selectedPaymentType?.apply {
            params["payment_method_type"] = this
            params["payment_method_id"] = provider.paymentMethodId ?: ""
        }
    }

    private fun addVoucherParams(params: HashMap<String, String>, provider: CartDataProvider.CartVoucherDataProvider) {
        // voucher_code is omitted when the entered code is null or empty.
        provider.promoCodeEntered.takeIf { !it.isNullOrEmpty() }?.apply { params["voucher_code"] = this }
        // A removal is reported only when the promo is cancelled, was applied, and a voucher code
        // exists. Resetting the flag makes the report one-shot, so the next build of the cart no
        // longer carries removed_voucher_code.
        if (provider.isPromoCancelled && provider.isPromoApplied && !TextUtils.isEmpty(provider.voucherCode)) {
            params["removed_voucher_code"] = provider.voucherCode ?: ""
            params["is_voucher_removed"] = "1"
            provider.isPromoCancelled = false
        }
    }

    private fun addZomatoCreditParams(params: HashMap<String, String>, provider: CartDataProvider.ZomatoCreditDataProvider) {
        // Three outcomes: apply credits with apply=1 and removed=0; mark them user-removed when
        // auto-apply is on but use is off; or send neither key.
        if (provider.canUseZomatoCredits()) {
            if (provider.shouldUseZomatoCredits()) {
                params["apply_zomato_credits"] = "1"
                params["user_removed_zcredits"] = "0"
            } else if (provider.autoApplyZCredits()) {
                params["user_removed_zcredits"] = "1"
            }
        }
    }

    private fun addGoldParams(params: HashMap<String, String>, provider: CartDataProvider.GoldDataProvider) {
        // Always sent, as "1" or "0".
        params["gold_unlocked"] = if (provider.isGoldApplied) "1" else "0"
    }
}
