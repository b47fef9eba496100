/*
 * Wraps text as an ItemResTextData with fixed style argument 5 and a caller-chosen color and
 * gravity.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class GoldBoldColorText(text: CharSequence, color: Int, gravity: Int) :
    ItemResTextData(
        text,
        5,
        color,
        0,
        0,
        0
    ) {
    init {
        // The superclass constructor takes no gravity, so it is set after construction.
        this.gravity = gravity
    }
}
