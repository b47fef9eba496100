/*
 * Gson model exposing the food_counters object; its null default gives the class a no-argument
 * constructor.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FoodCounterData(
    @Expose @SerializedName("food_counters") val foodCounters: FoodCounterContainer? = null
)
