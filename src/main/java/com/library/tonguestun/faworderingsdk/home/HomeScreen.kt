/*
 * Declares a single callback for refreshing the displayed payment method.
 */
package com.library.tonguestun.faworderingsdk.home

interface HomeScreen {
    fun updatePaymentMethod()
}
