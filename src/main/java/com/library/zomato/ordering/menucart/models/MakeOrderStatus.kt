/*
 * Enumerates four order-placement states, NONE, PENDING, SUCCESSFUL and ERROR, with no data
 * attached.
 */
package com.library.zomato.ordering.menucart.models

enum class MakeOrderStatus {
    NONE, PENDING, SUCCESSFUL, ERROR
}
