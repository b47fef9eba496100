/*
 * Places an item can be added from, each with a readable string value. The values mix spaces and
 * underscores.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class ItemAddSource(val value: String) {
    ADDED_FROM_HOME_PAGE("home page"),
    ADDED_FROM_QUICK_ORDER("quick order"),
    ADDED_FROM_COUNTER("counter"),
    ADDED_FROM_COUNTER_SEARCH("search"),
    ADDED_FROM_CART_PAGE("cart_page")
}
