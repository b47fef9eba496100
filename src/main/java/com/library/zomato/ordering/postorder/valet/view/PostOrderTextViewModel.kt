/*
 * Exposes one text item's title and subtitle to data binding. Missing text becomes an empty
 * string, and a color that parses to 0 is replaced by a theme color.
 */
package com.library.zomato.ordering.postorder.valet.view

import com.library.zomato.ordering.postorder.data.PostOrderTextData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.utils.TextSpanUtils

/**
 * ViewModel for text block
 */
class PostOrderTextViewModel : ItemBindable<Any?> {
    private var text: PostOrderTextData? = null

    override fun setItem(item: Any?) {
        setTextData(item as PostOrderTextData)
    }

    fun setTextData(item: PostOrderTextData) {
        text = item
    }

    fun getSubtitleText(): String {
        return text?.subtitle?.title?.text ?: ""
    }

    fun getTitleText(): String {
        return text?.title?.title?.text ?: ""
    }

    fun getTitleColor(): Int {
        val color = TextSpanUtils.parseColorOrZero(text?.title?.title?.color)
        // Any parsed result of 0 is replaced by the theme's primary text color.
        return if (color == 0) ResourceUtils.getThemeColor(android.R.attr.textColorPrimary) else color
    }

    fun getSubtitleColor(): Int {
        val colorInt = TextSpanUtils.parseColorOrZero(text?.subtitle?.title?.color)
        // Follows the same rule as the title, with the theme's secondary text color as the
        // fallback.
        return if (colorInt == 0)
            ResourceUtils.getThemeColor(android.R.attr.textColorSecondary) else colorInt
    }
}
