/*
 * Open class holding an event name and three optional string values.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

open class CartDialogTrackingData(
    val eName: String,
    val var1: String?,
    val var2: String?,
    val var3: String? = ""
)
