/*
 * Holds the remote-config strings that switch the food-at-work feature on, off or to employees
 * only.
 */
package com.application.zomato.foodatwork.utils

enum class FoodAtWorkEnabledStatus(val enabledStatus : String) {
    ALL("all"),
    INTERNAL("internal"),
    NONE("none")
}
