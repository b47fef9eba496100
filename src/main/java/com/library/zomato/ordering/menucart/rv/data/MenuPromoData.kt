/*
 * Wraps an order promo with its list index and a mutable tracked flag that starts false.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.OrderPromo
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class MenuPromoData(
    val promo: OrderPromo, val index: Int,
    var tracked : Boolean = false) : UniversalRvData
