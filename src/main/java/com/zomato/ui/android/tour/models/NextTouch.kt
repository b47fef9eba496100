/*
 * Two choices, BACKGROUND or BUTTON, for a tour's next-touch setting.
 */
package com.zomato.ui.android.tour.models

enum class NextTouch {
    BACKGROUND,
    BUTTON
}
