/*
 * Names the kinds of cart message, each paired with a snake_case string that stays only a
 * constructor argument, not a readable property.
 */
package com.library.zomato.ordering.menucart.tracking

enum class MessageType(value: String) {
    TYPE_BOTTOM_STICKY("bottom_sticky"),
    TYPE_MOV("mov"),
    TYPE_MAX_WEIGHT("max_weight"),
    TYPE_MOV_DELIVERY("mov_delivery"),
    TYPE_GOLD("gold"),
    TYPE_BELOW_SALT("below_salt"),
    TYPE_SALT_APPLIED("salt_applied"),
    TYPE_FREE_DELIVERY_APPLICABLE("free_delivery_applicable"),
    TYPE_FREE_DELIVERY_APPLIED("free_delivery_applied"),
    TYPE_PROMO("promo")
}
