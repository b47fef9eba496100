/*
 * Names the two history lists, each with its string code.
 */
package com.library.zomato.ordering.order.history

enum class OrderHistoryType(val type: String) {
    FAVORITES("favorite"),
    ALL("all")
}
