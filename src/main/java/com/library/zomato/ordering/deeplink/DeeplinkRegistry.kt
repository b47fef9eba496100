/*
 * Global mutable slot for the DeeplinkHandler; null until something assigns it.
 */
package com.library.zomato.ordering.deeplink

object DeeplinkRegistry {
    var handler: DeeplinkHandler? = null
}
