package com.zomato.ui.android.counting

/**
 * Provided by a screen that draws a bar over the bottom of its content; a child page keeps the
 * given height clear.
 */
interface FoodCounter {
    /** Height in pixels covered at the bottom; 0 when nothing is drawn there. */
    fun getBottomOffset(): Int
}
