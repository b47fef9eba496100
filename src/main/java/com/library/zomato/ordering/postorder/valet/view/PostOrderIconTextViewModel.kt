/*
 * Exposes one icon-and-text item to data binding. The getters read the image, title and icon from
 * the stored data, and hide the image or icon view when its URL or text is null or empty. onClick
 * passes the whole item to the PostOrderIconTextInteraction, but only once both the item and the
 * listener are set.
 */
package com.library.zomato.ordering.postorder.valet.view

import android.view.View
import com.library.zomato.ordering.postorder.data.PostOrderIconTextData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.utils.decodeHexEntity

/**
 * ViewModel for IconText block
 */
class PostOrderIconTextViewModel : ItemBindable<Any?> {
    private var iconText: PostOrderIconTextData? = null
    private var interaction: PostOrderIconTextInteraction? = null

    override fun setItem(item: Any?) {
        // Throws if item is null or not a PostOrderIconTextData.
        setIconTextData(item as PostOrderIconTextData)
    }

    fun setIconTextData(item: PostOrderIconTextData) {
        iconText = item
    }

    fun setInteraction(interaction: PostOrderIconTextInteraction) {
        this.interaction = interaction
    }

    fun getImageUrl(): String {
        return iconText?.imageObject?.url ?: ""
    }

    fun getImageVisibility(): Int {
        return if (iconText?.imageObject?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getTitleText(): String {
        return iconText?.title?.title?.text ?: ""
    }

    fun getTitleColor(): Int {
        // A missing title color is passed as an empty string, not as null.
        return TextSpanUtils.parseColorOrZero(iconText?.title?.title?.color ?: "")
    }

    fun getIconVisibility(): Int {
        return if (iconText?.icon?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getIconText(): String? {
        return iconText?.icon?.text.decodeHexEntity()
    }

    fun getIconColor(): Int {
        // When there is no icon color, a fixed color string is parsed instead.
        return TextSpanUtils.parseColorOrZero(iconText?.icon?.color ?: "#9c9c9c")
    }

    /**
     * Callback for IconText
     */
    fun onClick() {
        iconText?.let {
            interaction?.onIconTextClicked(it)
        }
    }
}
