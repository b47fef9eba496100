/*
 * Holds four optional text lines for a cart info block, each defaulting to null.
 */
package com.application.zomato.zomatoPay.cartPage.data

class ZomatoPayCartInfo(
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val tertiaryText: String? = null,
    val footerText: String? = null
)
