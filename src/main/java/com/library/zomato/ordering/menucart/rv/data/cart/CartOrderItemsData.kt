package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartOrderItemsData is a UniversalRvData for the expandable order items header.
 */
class CartOrderItemsData(val title: String, val subtitle: String, var expanded: Boolean) : UniversalRvData
