/*
 * Holds the been-here flag and the visitor count, and turns them into localized title and subtitle
 * strings for a restaurant card.
 */
package com.application.zomato.newRestaurant.models

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase

class ResBeenHereData(
    var isBeenHereMarked: Boolean,
    var beenHereCount: Int
) : ToStringEqualityBase(), CustomRestaurantData {
    override fun getType(): Int {
        return 144
    }

    fun getTitle(): String {
        return if (isBeenHereMarked)
            ResourceUtils.getString(R.string.you_have_been_here)
        else
            ResourceUtils.getString(R.string.have_you_been_here)
    }

    /**
     * A count of zero or less gives the be-first prompt and 1 gives the singular form, while for
     * example 5 gives the plural form formatted with 5.
     */
    fun getSubTitle(): String {
        return when {
            beenHereCount <= 0 -> ResourceUtils.getString(R.string.be_first_one_been_here)
            beenHereCount == 1 -> ResourceUtils.getFormattedString(R.string.person_been_here, beenHereCount)
            else -> ResourceUtils.getFormattedString(R.string.people_been_here, beenHereCount)
        }
    }
}
