/*
 * Contract for building the cart screen's list rows from page data, amount, currency and tip. It
 * also builds the title string from a saved-card subtitle and ExtraData.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.ExtraData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.math.BigDecimal

interface CartRvBuilder {
    fun buildTitle(savedCardHeaderSubtitle: String, data: ExtraData): String
    fun buildRvData(cartPageData: CartPageData, orderAmount: BigDecimal, currency: String, tipAmount: BigDecimal, selectedTipType: Int): List<UniversalRvData>
}
