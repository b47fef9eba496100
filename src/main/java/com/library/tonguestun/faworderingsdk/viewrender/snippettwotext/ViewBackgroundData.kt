/*
 * Pairs optional drawables for an item's selected and unselected background states.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippettwotext

import android.graphics.drawable.Drawable

data class ViewBackgroundData(
    val selectedBackground: Drawable? = null,
    val unselectedBackground: Drawable? = null,
)
