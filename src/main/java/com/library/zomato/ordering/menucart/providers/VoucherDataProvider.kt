package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

class VoucherDataProvider : CartDataProvider.CartVoucherDataProvider {

    /**
     * Kept non-null: a null code from the setter is stored as an empty string, so an empty value
     * is what means no voucher.
     */
    override var voucherCode: String = ""
        private set
    override var isPromoTyped: Boolean = false
        private set

    /**
     * A null argument is stored as an empty string, so promoCodeEntered is never null.
     */
    override var promoCodeEntered: String = ""
        private set
    override var isPromoCancelled: Boolean = false

    /**
     * True for any non-empty code, whether or not isPromoTyped or isPromoCancelled are set.
     */
    override val isPromoApplied: Boolean
        get() = voucherCode.isNotEmpty()

    fun updatePromoTyped(promoTyped: Boolean) {
        this.isPromoTyped = promoTyped
    }

    fun updateVoucherCode(voucherCode: String?) {
        this.voucherCode = voucherCode ?: ""
    }

    fun updatePromoCode(promoCodeEntered: String?) {
        this.promoCodeEntered = promoCodeEntered ?: ""
    }
}
