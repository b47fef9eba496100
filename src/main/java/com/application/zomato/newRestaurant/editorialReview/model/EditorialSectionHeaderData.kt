/*
 * A section heading text row built on ItemResTextData with fixed arguments; the colour is applied
 * after the base is constructed.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class EditorialSectionHeaderData(text: String, textColor: Int) :
    ItemResTextData(text, 2, -2147483647, 0, 0, 0) {

    init {
        this.textColor = textColor
    }
}
