/*
 * Contract for working out the cart total. Each calculate method takes the page data, the order
 * amount, a tip, the current list rows and ExtraData. It returns CartTotals with the final amount,
 * its text and the row operations to apply to the list.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.CartZCreditsConfig
import com.application.zomato.zomatoPay.cartPage.data.models.ExtraData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.math.BigDecimal

interface CartAmountCalculator {
    fun calculateTotalWithAmount(cartPageData: CartPageData, orderAmount: BigDecimal, tipAmount: BigDecimal, selectedTipType: Int, rvData: MutableList<UniversalRvData>, data: ExtraData): CartTotals

    /**
     * This variant takes the tip twice: an Int original and a BigDecimal.
     */
    fun calculateTotal(cartPageData: CartPageData, orderAmount: BigDecimal, originalTipAmount: Int, tipAmount: BigDecimal, rvData: MutableList<UniversalRvData>, data: ExtraData): CartTotals

    /**
     * forceMax defaults to false, so callers may leave it out.
     */
    fun getZCreditAmount(zCredit: CartZCreditsConfig?, orderAmount: BigDecimal, rvData: List<UniversalRvData>?, forceMax: Boolean = false): BigDecimal

    /**
     * Here the offer amount is given separately, and the tip is an Int.
     */
    fun calculateTotalWithOffer(cartPageData: CartPageData, offerAmount: BigDecimal, orderAmount: BigDecimal, tipAmount: Int, rvData: MutableList<UniversalRvData>, data: ExtraData): CartTotals
}
