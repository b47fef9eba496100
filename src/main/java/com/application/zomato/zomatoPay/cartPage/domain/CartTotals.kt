/*
 * Result of one cart calculation: the amount, its text and the list row operations.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import java.math.BigDecimal

class CartTotals(
    val finalAmount: BigDecimal,
    val finalAmountText: String,
    val rvOperations: List<ZomatoPayCartRvOperation>
)
