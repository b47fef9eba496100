/*
 * Adapts one nullable Histogram into bindable values, falling back to empty strings, zero or null
 * when the histogram is missing. It also maps the histogram's rating to one of five rating color
 * resources, which is resolved to a color on each read.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.restaurantkit.newRestaurant.data.Histogram
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.lib.data.ColorData

class RatingHistogramItemViewModel(private val histogram: Histogram?) : BaseViewModel() {

    /**
     * Indexed by rating minus one, so index 0 serves rating 1 and index 4 serves rating 5.
     */
    private val ratingColors = intArrayOf(
        com.zomato.ui.android.R.color.z_color_rating_one,
        com.zomato.ui.android.R.color.z_color_rating_two,
        com.zomato.ui.android.R.color.z_color_rating_three,
        com.zomato.ui.android.R.color.z_color_rating_four,
        com.zomato.ui.android.R.color.z_color_rating_five
    )

    val ratingText: String
        get() = histogram?.ratingText ?: ""

    val value: Int
        get() = histogram?.value ?: 0

    val valueText: String
        get() = histogram?.valueText ?: ""

    private fun getColorForRating(rating: Int): Int {
        // Ratings outside 1..5 fall back to the dark grey resource, including the 0 used when the
        // histogram or its rating is null.
        return if (rating in 1..5) ratingColors[rating - 1] else R.color.color_darkest_grey
    }

    val colorData: ColorData?
        get() = histogram?.colorData

    val ratingColor: Int?
        get() = ResourceUtils.getColor2(getColorForRating(histogram?.rating?.toInt() ?: 0))
}
