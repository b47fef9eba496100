/*
 * A text row built with fixed arguments 30 and 9, where only the text varies.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class GoldTypeData(text: CharSequence) : ItemResTextData(text, 30, 9, 0, 0, 0)
