/*
 * Immutable list item carrying a title, a subtitle, an optional icon given as a resource id or a
 * drawable, and a line limit.
 */
package com.application.zomato.newRestaurant.models

import android.graphics.drawable.Drawable
import com.zomato.ui.android.mvvm.adapter.RvItem

class RestaurantIconTextData(
    val title: String?,
    val iconResId: Int?,
    val subtitle: String?,
    val icon: Drawable?,
    val maxLines: Int
) : RvItem {
    override fun getType(): Int =
        531

    companion object
}
