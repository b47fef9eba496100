/*
 * A flat item record for order analytics, holding slug or id, quantity, unit price and type.
 */
package com.library.zomato.ordering.analytics

data class MenuItemTrackData(
    val fbSlug: String,
    val quantity: Int,
    val price: Double,
    val type: String? = ""
)
