/*
 * Wraps restaurant info as a single row item for the cart list.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.menucart.models.CartResInfoData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CartRestaurantData(val data: CartResInfoData) : UniversalRvData
