/*
 * Groups the cart's user choices into six nested sub-provider interfaces. They expose payment,
 * voucher, contact and address, instruction, credit and gold state as read-only values or boolean
 * queries.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.zomato.library.payments.promos.ZVoucher

/**
 * Supplies the cart's current user choices, one sub-provider for each group of request params.
 */
interface CartDataProvider {

    val paymentDataProvider: PaymentDataProvider
    val cartVoucherDataProvider: CartVoucherDataProvider
    val extraUserResDataProvider: ExtraUserResDataProvider
    val instructionDataProvider: InstructionDataProvider
    val zomatoCreditDataProvider: ZomatoCreditDataProvider
    val goldDataProvider: GoldDataProvider

    interface GoldDataProvider {
        val isGoldApplied: Boolean
    }

    interface ZomatoCreditDataProvider {
        fun canUseZomatoCredits(): Boolean
        fun shouldUseZomatoCredits(): Boolean
        fun autoApplyZCredits(): Boolean
    }

    /**
     * selectedPaymentBalance is the only non-null value here, so implementations must return a
     * number even when no payment is selected.
     */
    interface PaymentDataProvider {
        val voucher: ZVoucher?
        val paymentMethodId: String?
        val selectedPaymentType: String?
        val selectedPaymentName: String?
        val selectedPaymentBalance: Double
    }

    interface CartVoucherDataProvider {
        /**
         * The only writable member across these interfaces, letting a caller mark a promo as
         * cancelled.
         */
        var isPromoCancelled: Boolean
        val isPromoApplied: Boolean
        val voucherCode: String?
        val promoCodeEntered: String?
        val isPromoTyped: Boolean
    }

    interface ExtraUserResDataProvider {
        val selectedContactId: String?
        val addressID: String?
        val vendorID: String?
        val restaurantID: String?
        val venderAuthkey: String?
        val userName: String?
        val userPhone: String?
    }

    interface InstructionDataProvider {
        val instruction: String?
        val instructionPostbackParams: String?
    }
}
