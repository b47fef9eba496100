/*
 * A single no-argument callback for a dismissal event; no result is passed back.
 */
package com.library.zomato.ordering.menucart.gold

interface GoldDismissListener {
    fun onDismiss()
}
