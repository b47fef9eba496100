/*
 * Exposes one image-and-text item, with a title, a subtitle and an action button, to data binding.
 * Each text getter returns an empty string for missing data. Each visibility getter returns GONE
 * when the matching URL or text is null or empty, so the layout hides the parts that are not
 * filled. The action click forwards the action button to the PostOrderView set through
 * setInteraction.
 */
package com.library.zomato.ordering.postorder.valet.view

import android.view.View
import com.library.zomato.ordering.postorder.valet.PostOrderView
import com.library.zomato.ordering.postorder.data.PostOrderImageTextData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.utils.decodeHexEntity

/**
 * ViewModel for ImageText block
 */
class PostOrderImageTextViewModel : ItemBindable<Any?> {
    private var imageText: PostOrderImageTextData? = null
    private var interaction: PostOrderView? = null

    override fun setItem(item: Any?) {
        // Throws if item is null or not a PostOrderImageTextData.
        setImageTextData(item as PostOrderImageTextData)
    }

    fun setImageTextData(item: PostOrderImageTextData) {
        imageText = item
    }

    fun setInteraction(interaction: PostOrderView) {
        this.interaction = interaction
    }

    fun getImageUrl(): String {
        return imageText?.imageObject?.url ?: ""
    }

    fun getImageVisibility(): Int {
        return if (imageText?.imageObject?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getTitleText(): String {
        return imageText?.title?.title?.text ?: ""
    }

    fun getTitleVisibility(): Int {
        return if (imageText?.title?.title?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getSubtitleText(): String {
        return imageText?.subtitle?.title?.text ?: ""
    }

    fun getSubtitleVisibility(): Int {
        return if (imageText?.subtitle?.title?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getTitleColor(): Int {
        // The title and subtitle colors pass a missing value through as null, while the action
        // color falls back to a fixed color string.
        return TextSpanUtils.parseColorOrZero(imageText?.title?.title?.color)
    }

    fun getSubtitleColor(): Int {
        return TextSpanUtils.parseColorOrZero(imageText?.subtitle?.title?.color)
    }

    fun getActionText(): String {
        return imageText?.actionButton?.title?.title?.text ?: ""
    }

    fun getPrefixIconText(): String? {
        // Returns null when the action button, its title or the prefix icon text is missing.
        return imageText?.actionButton?.title?.prefixIcon?.text?.decodeHexEntity()
    }

    fun getActionVisibility(): Int {
        return if (imageText?.actionButton?.title?.title?.text.isNullOrEmpty()) View.GONE
        else View.VISIBLE
    }

    fun getActionColor(): Int {
        return TextSpanUtils.parseColorOrZero(
            imageText?.actionButton?.title?.title?.color ?: "#F25A65")
    }

    /**
     * Callback for Action
     */
    fun onActionClick() {
        // Sent only when an action button exists and a view has been set.
        imageText?.actionButton?.let {
            interaction?.onActionButtonClick(it)
        }
    }
}
