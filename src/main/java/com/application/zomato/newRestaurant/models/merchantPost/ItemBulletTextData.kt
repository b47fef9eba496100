/*
 * Passes all six constructor arguments straight to ItemResTextData and overrides only the view
 * type, returning 1013. Being open, it allows further subclasses.
 */
package com.application.zomato.newRestaurant.models.merchantPost

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

open class ItemBulletTextData(
        text: CharSequence,
        start: Int,
        top: Int,
        end: Int,
        bottom: Int,
        size: Int
    ) : ItemResTextData(text, start, top, end, bottom, size) {
    override fun getType(): Int {
        return 1013
    }
}
