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
    /** NoContentView's preset (0 no internet ... 9 message with retry); -1 takes all from this data. */
    var type: Int = -1
    /** An icon-font string resource shown instead of the image; -Int.MAX_VALUE for none. */
    var iconFont: Int = -Int.MAX_VALUE
    /** The text under the image: the subtitle. */
    var message: String
        get() = subtitle
        set(value) { subtitle = value }
    /** The refresh button's label: the button text. */
    var refreshButtonText: String
        get() = buttonText
        set(value) { buttonText = value }
    /**
     * The image shown: the image resource. imageRes -1 (none set) reads as NoContentView's
     * no-image marker -Int.MAX_VALUE, so a view built in code shows no image instead of failing.
     */
    var imageDrawable: Int
        get() = if (imageRes == -1) -Int.MAX_VALUE else imageRes
        set(value) { imageRes = value }
    var icon: Int
        get() = imageRes
        set(value) { imageRes = value }

    constructor()

    /** Callers pass NoContentView's preset type (-1, 0, 1, 9, ...). */
    constructor(type: Int) {
        this.type = type
    }

    fun setImage(imageRes: Int) {
        this.imageRes = imageRes
    }

    fun setIconRes(imageRes: Int) {
        this.imageRes = imageRes
    }

    fun setMessageRes(resourceId: Int) {
        subtitleRes = resourceId
        setSubtitleFromResId(resourceId)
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
