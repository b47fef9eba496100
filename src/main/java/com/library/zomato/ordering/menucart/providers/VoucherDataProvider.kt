package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

class VoucherDataProvider : CartDataProvider.CartVoucherDataProvider {

    /**
     * Kept non-null: a null code from the setter is stored as an empty string, so an empty value
     * is what means no voucher.
     */
    private var voucherCode: String = ""
    private var promoTyped: Boolean = false
    private var promoCodeEntered: String = ""
    private var isPromoCancelled: Boolean = false

    fun setPromoTyped(promoTyped: Boolean) {
        this.promoTyped = promoTyped
    }

    override fun isPromoTyped(): Boolean {
        return promoTyped
    }

    override fun getPromoCodeEntered(): String {
        return promoCodeEntered
    }

    override fun isPromoCancelled(): Boolean {
        return isPromoCancelled
    }

    override fun setPromoCancelled(promoCancelled: Boolean) {
        this.isPromoCancelled = promoCancelled
    }

    /**
     * True for any non-empty code, whether or not promoTyped or isPromoCancelled are set.
     */
    override fun isPromoApplied(): Boolean {
        return voucherCode.isNotEmpty()
    }

    override fun getVoucherCode(): String {
        return voucherCode
    }

    fun setVoucherCode(voucherCode: String?) {
        this.voucherCode = voucherCode ?: ""
    }

    /**
     * A null argument is stored as an empty string, so getPromoCodeEntered never returns null.
     */
    fun setPromoCodeEntered(promoCodeEntered: String?) {
        this.promoCodeEntered = promoCodeEntered ?: ""
    }
}
