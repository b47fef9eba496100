/*
 * Lets a parent fragment or host context be told to close.
 */
package com.application.zomato.zomaland

interface DismissListener {
    fun onDismiss()
}
