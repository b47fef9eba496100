package com.application.zomato.infinity.misc

import com.application.zomato.R

/**
 * Navigation and layout helpers shared by the dining package screens.
 */
object InfinityNavigator {

    /**
     * The spacing dimension for a padding the server gives in dp: the sushi spacing of that size,
     * none for a missing or zero padding, and the base spacing for any other value.
     */
    fun getSpacingForCount(count: Int?): Int = when (count) {
        null, 0 -> R.dimen.dimen_0
        2 -> R.dimen.sushi_spacing_femto
        4 -> R.dimen.sushi_spacing_pico
        6 -> R.dimen.sushi_spacing_nano
        10 -> R.dimen.sushi_spacing_mini
        12 -> R.dimen.sushi_spacing_macro
        16 -> R.dimen.sushi_spacing_extra
        20 -> R.dimen.sushi_spacing_loose
        32 -> R.dimen.sushi_spacing_alone
        else -> R.dimen.sushi_spacing_base
    }
}
