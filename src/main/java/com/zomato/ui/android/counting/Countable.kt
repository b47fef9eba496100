/*
 * Declares a single read-only integer count that implementers expose as total.
 */
package com.zomato.ui.android.counting

interface Countable {
    val total: Int
}
