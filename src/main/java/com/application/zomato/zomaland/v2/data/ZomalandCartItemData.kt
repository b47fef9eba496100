/*
 * Pairs a cart TicketsItem with an optional description and a mutable count, as a UniversalRvData
 * row.
 */
package com.application.zomato.zomaland.v2.data

import com.application.zomato.zomaland.v2.cart.models.TicketsItem
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ZomalandCartItemData(val cartItem: TicketsItem,var description: ZTextData? = null, var count : Int) : UniversalRvData
{
}
