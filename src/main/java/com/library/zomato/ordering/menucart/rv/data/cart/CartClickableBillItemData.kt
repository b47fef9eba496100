/*
 * Bill line row with the same fields as CartBillItemData plus popupData, the OrderItem list for a
 * popup; it lacks orderItemsSaving and every parameter is required.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.util.ArrayList

class CartClickableBillItemData(val title: String,
                                val originalCost: String,
                                val cost: String,
                                val titleColor: Int,
                                val originalCostColor: Int,
                                val costColor: Int,
                                val billItemType: String,
                                val popupData: ArrayList<OrderItem>,
                                val bgColor: Int) : UniversalRvData
