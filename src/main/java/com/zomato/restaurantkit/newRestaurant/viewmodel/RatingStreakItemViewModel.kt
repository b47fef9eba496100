/*
 * Computes layout values for one bar in a rating streak. It exposes the rating as a float, tint
 * and type from the color data, a bar width that splits the screen into eight slots, and a bottom
 * padding that is dropped for the last bar.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.ColorData

class RatingStreakItemViewModel(
    private val rating: Double,
    private val totalCount: Int,
    private val position: Int = -1,
    private val colorData: ColorData?
) : BaseViewModel() {

    /**
     * Twice the side padding, one for each screen edge, read once at construction.
     */
    private val padding = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding) * 2

    val bottomPadding: Int
        get() {
            // True only for the last bar; with the default position of -1 this matches only when
            // totalCount is 0.
            return if (position == totalCount - 1) {
                0
            } else {
                ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_vertical_padding_2)
            }
        }

    val ratingValue: Float
        get() = rating.toFloat()

    val tint: String?
        get() = colorData?.tint

    val type: String?
        get() = colorData?.type

    val barWidth: Int
        get() {
            val spacing = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_vertical_padding_4)
            // Screen width minus both side paddings and eight spacings, split across eight bars;
            // for example, a 1080 px width with 32 px side padding and 8 px spacing gives (1080 -
            // 64 - 64) / 8 = 119.
            return (ViewUtils.getScreenWidth() - padding - (8 * spacing)) / 8
        }

    val barSpacing: Int
        get() = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_vertical_padding_24)
}
