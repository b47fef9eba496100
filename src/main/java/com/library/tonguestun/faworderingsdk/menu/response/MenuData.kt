/*
 * Gson model of the menu payload, holding the food item list and the food counter container; both
 * stay null when absent.
 */
package com.library.tonguestun.faworderingsdk.menu.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.home.models.FoodCounterContainer

class MenuData {
    @Expose
    @SerializedName("food_items")
    var foodItems: MenuItemsList? = null
        private set

    @Expose
    @SerializedName("food_counters")
    var foodCounters: FoodCounterContainer? = null
        private set
}
