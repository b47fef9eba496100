package com.zomato.ui.android.emptyStates

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
open class EmptyStateData {
    var imageRes = -1
    // -2147483647 marks a resource id that is not set
    var titleRes = -2147483647
    var subtitleRes = -2147483647
    var title: String = ""
    var subtitle: String = ""
    var buttonText: String = ""
    var verticalPadding: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_28)

    constructor()

    constructor(imageRes: Int) {
        this.imageRes = imageRes
    }

    fun setSubtitleFromResId(resourceId: Int) {
        // Any id other than the unset marker is loaded as a string. The marker gives an empty
        // subtitle instead of a failed lookup.
        subtitle = if (resourceId != -2147483647) ResourceUtils.getString(resourceId) else ""
    }

    fun setTitleFromResId(resourceId: Int) {
        title = if (resourceId != -2147483647) ResourceUtils.getString(resourceId) else ""
    }
}
