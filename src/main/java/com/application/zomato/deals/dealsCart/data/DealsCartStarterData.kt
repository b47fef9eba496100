/*
 * Input for the cart screen: the res id and deal id that DealsCartRepository adds to every cart
 * and payment request.
 */
package com.application.zomato.deals.dealsCart.data

import java.io.Serializable

class DealsCartStarterData(
    val resId: Int? = null,
    val dealId: String? = null
) : Serializable
