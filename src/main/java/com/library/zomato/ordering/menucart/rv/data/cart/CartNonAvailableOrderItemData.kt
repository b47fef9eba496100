/*
 * Mutable pairing of one unavailable order item with a discount-applicable flag.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.NonAvailableOrderItem

class CartNonAvailableOrderItemData(var cartNonAvailableOrderItem: NonAvailableOrderItem,
                                    var discountApplicable: Boolean)
