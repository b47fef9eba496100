/*
 * Four context modes; ordinals follow declaration order.
 */
package com.library.zomato.ordering.home

enum class ContextType {
    DELIVERY,
    TAKEAWAY,
    DINEOUT,
    GOLD
}
