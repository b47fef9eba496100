/*
 * Plain holder for checkout button state; prices are carried as strings, and flags control
 * visibility, enablement and message tone.
 */
package com.library.zomato.ordering.menucart.models

class MenuCheckoutButtonData(
    val unitPrice: String,
    val discountPrice: String,
    val count: Int,
    val taxDisplayableText: String?,
    val message: String?,
    val taxes: String?,
    val show: Boolean,
    val enabled: Boolean,
    val positiveMessage: Boolean,
    val extraText: String
)
