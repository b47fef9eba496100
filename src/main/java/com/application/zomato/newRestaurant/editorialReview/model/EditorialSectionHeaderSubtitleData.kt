/*
 * A section subtitle text row that passes its text and fixed arguments to ItemResTextData.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class EditorialSectionHeaderSubtitleData(text: String) :
    ItemResTextData(text, 4, 11, 0, 0, 0)
