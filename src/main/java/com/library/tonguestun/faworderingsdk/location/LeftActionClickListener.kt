/*
 * A shared no-argument function object that always returns true.
 */
package com.library.tonguestun.faworderingsdk.location

object LeftActionClickListener : () -> Boolean {
    override fun invoke() = true
}
