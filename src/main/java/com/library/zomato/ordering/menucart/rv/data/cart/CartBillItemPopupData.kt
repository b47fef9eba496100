/*
 * Pairs a popup title with its OrderItem list; showBoldRightText defaults to false, and it does
 * not implement UniversalRvData.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import java.util.ArrayList

class CartBillItemPopupData(val title: String,
                            val popUpItems: ArrayList<OrderItem>,
                            val showBoldRightText: Boolean = false
)
