/*
 * Attributes of a menu entry, adding the food counter id to the fields of the aliased base model.
 */
package com.library.tonguestun.faworderingsdk.menu.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.menu.api.models.MenuItem2 as MenuItem

/**
 * Gson also fills the fields inherited from the base model, all from the same JSON object.
 */
class MenuItemAttributes : MenuItem() {

    @Expose
    @SerializedName("food_counter_id")
    var foodCounterId: String? = null
        private set
}
