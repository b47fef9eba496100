package com.application.zomato.tabbed.bottomnavigationbar

/**
 * One tab of the bottom bar: its tab id as the tag, its tracking id as the sub tag, its position,
 * its label, its two icons (Base64 images) and its label colours.
 */
class BottomNavItem(
    val tag: String?,
    val subTag: String?,
    val index: Int,
    val title: String?,
    val iconBase64: String,
    val selectedIconBase64: String,
    val selectedColor: Int,
    val unselectedColor: Int
) {
    /**
     * The pager adapter that the bottom bar mirrors gives it one item a page.
     */
    interface BottomNavTabProvider {
        /**
         * May return null for a position; callers must allow for that.
         */
        fun getBottomNavItem(pos: Int): BottomNavItem?
    }
}
