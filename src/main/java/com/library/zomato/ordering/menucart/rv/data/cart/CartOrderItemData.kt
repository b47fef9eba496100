/*
 * Recycler-view row data for one cart order item, combining the item with its discount percentage,
 * currency text and suffix flag, gold-offer state and display toggles.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * bgColor is the only override and meets BgColorHolder; orderItem and discountApplicable stay
 * mutable after construction, and showTotalPrice defaults to true.
 */
class CartOrderItemData(var orderItem: OrderItem, val discountPercentage: Double,
                        var discountApplicable: Boolean, val currency: String,
                        val currencySuffix: Boolean, val goldApplied: Boolean,
                        val goldOfferText: String? = null,
                        val showImage: Boolean = false,
                        val showTotalPrice: Boolean = true,
                        override var bgColor: ColorData? = null,
                        val showNotOnGoldTag: Boolean = false)
    : BgColorHolder, UniversalRvData
