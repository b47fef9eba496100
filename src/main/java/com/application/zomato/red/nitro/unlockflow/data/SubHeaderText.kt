/*
 * Mirrors GoldBoldColorText but passes 1 instead of 5, with a caller-chosen color and gravity.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class SubHeaderText(text: CharSequence, color: Int, gravity: Int) :
    ItemResTextData(
        text,
        1,
        color,
        0,
        0,
        0
    ) {
    init {
        // The superclass constructor takes no gravity, so it is assigned here.
        this.gravity = gravity
    }
}
