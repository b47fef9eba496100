/*
 * Pairs an optional Order with an optional note that defaults to null.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.Order

class OrderInfo(val order: Order?, val note:String? = null)
