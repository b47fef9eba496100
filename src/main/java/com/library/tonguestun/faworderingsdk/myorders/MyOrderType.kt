/*
 * The order filter passed into MyOrderFragment and its view model.
 */
package com.library.tonguestun.faworderingsdk.myorders

enum class MyOrderType {
    ACTIVE_ORDERS,
    ALL_ORDERS
}
