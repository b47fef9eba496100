/*
 * Names the dish to rate by its nullable integer item id.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RateDishAction(@SerializedName("item_id") @Expose val itemId: Int?)
