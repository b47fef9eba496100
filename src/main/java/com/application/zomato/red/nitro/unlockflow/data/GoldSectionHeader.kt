/*
 * A text row built with fixed arguments 2 and 0, where only the text varies.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class GoldSectionHeader(text: CharSequence) :
    ItemResTextData(text, 2, 0, 0, 0, 0)
