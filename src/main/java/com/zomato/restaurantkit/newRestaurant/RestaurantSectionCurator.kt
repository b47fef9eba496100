package com.zomato.restaurantkit.newRestaurant

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.ui.android.utils.ViewUtils

/**
 * Sizes shared by the restaurant page's card rows.
 */
class RestaurantSectionCurator {

    /**
     * Worked example: a 1080 px screen with a 48 px side padding gives cards 756 - 48 = 708 px
     * wide and 708 * 2 / 3 = 472 px tall.
     */
    companion object {

        /**
         * A card of a scrolling row: 70% of the screen less one side margin, so that the next
         * card peeks in.
         */
        fun getDefaultCardWidth(): Int =
            (ViewUtils.getScreenWidth() * .7f).toInt() - ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)

        /**
         * Cards of a row are 3:2, as wide as getDefaultCardWidth.
         */
        fun getDefaultCardHeight(): Int = getDefaultCardWidth() * 2 / 3
    }
}
