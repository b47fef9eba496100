/*
 * Page types for FAQ screens; each string equals its constant's name.
 */
package com.application.zomato.red.screens.faq.data

enum class ZomalandHomePageType(val type: String) {
    TYPE_ZOMALAND("TYPE_ZOMALAND"),
    TYPE_GOLD("TYPE_GOLD")
}
