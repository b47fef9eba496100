/*
 * Declares top padding, bottom padding and background colour a list item supplies for decoration;
 * the nested defaults object returns 0 from each getter, whatever provider is passed.
 */
package com.zomato.ui.lib.utils.rv.data

/**
 * To provide values at rv data layer
 */
interface ItemDecorationProvider {
    val itemTopPadding: Int
    val itemBottomPadding: Int
    val itemBackgroundColor: Int

    object ItemDecorationDefaults {

        fun getItemTopPadding(provider: ItemDecorationProvider): Int = 0

        fun getItemBottomPadding(provider: ItemDecorationProvider): Int = 0

        fun getItemBackgroundColor(provider: ItemDecorationProvider): Int = 0

        fun getItemExtraPadding(provider: ItemDecorationProvider): Int = 0
    }
}
