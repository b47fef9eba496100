/*
 * A text row with fixed style arguments, declared open so other classes can extend it.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

open class GoldSectionDescription(text: CharSequence) :
    ItemResTextData(text, 13, 1, 0, 0, 0)
