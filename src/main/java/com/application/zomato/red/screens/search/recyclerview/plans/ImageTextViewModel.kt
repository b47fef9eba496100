/*
 * Binds a snippet row with a title, subtitle, description, image and an optional type-15
 * image-text snippet, from a cast SnippetItemData. Colours are resolved through ResourceUtils,
 * using named colours from the item and theme text colours as the fallback. The per-view
 * visibility getters hide each view whose text is empty. The outer visibility hides the whole row
 * only when subtitle text, description text and type are all absent. The listener is kept for
 * binding and is not called inside this class.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.text.TextUtils
import android.view.View
import com.application.zomato.red.screens.search.recyclerview.SnippetItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15

class ImageTextViewModel(
    val listener: ZImageTextSnippetType15.Interaction?
) : ItemViewModel<Any>() {

    private var item: SnippetItemData? = null

    override fun setItem(item: Any?) {
        bindItem(item as SnippetItemData?)
    }

    fun bindItem(newItem: SnippetItemData?) {
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    fun getTitle(): String {
        return item?.title ?: ""
    }

    fun getSubtitle(): String {
        return item?.subtitle ?: ""
    }

    fun getisActive(): Boolean {
        return item?.isActive ?: false
    }

    fun getDescription(): String {
        return item?.description ?: ""
    }

    fun hasDescription(): Boolean {
        // This reads description, which is a different field from descriptionText, the field that
        // descriptionVisibility checks.
        return getDescription().isNotEmpty()
    }

    val subtitleVisibility: Int
        get() = if (TextUtils.isEmpty(item?.subtitleText)) View.GONE else View.VISIBLE

    /**
     * Example: a title-only item with no subtitleText, no descriptionText and a null type gives
     * GONE here, even though titleVisibility would be VISIBLE.
     */
    val visibility: Int
        get() = if (TextUtils.isEmpty(item?.subtitleText) &&
            TextUtils.isEmpty(item?.descriptionText) &&
            item?.type == null) View.GONE else View.VISIBLE

    val titleVisibility: Int
        get() = if (TextUtils.isEmpty(item?.title)) View.GONE else View.VISIBLE

    val imageUrl: String?
        get() = item?.image

    val subtitleText: CharSequence
        get() = item?.subtitleText ?: ""

    /**
     * There is no fallback here, so the raw name, possibly null, goes straight to getNamedColor.
     */
    val iconColor: Int
        get() = ResourceUtils.getNamedColor(item?.iconColor)

    val titleColor: Int
        get() {
            // A null or empty name falls through to the theme's primary text colour. The return
            // inside let leaves the getter itself.
            item?.titleColor?.let { color ->
                if (color.isNotEmpty())
                return ResourceUtils.getNamedColor(color)
            }
            return ResourceUtils.getThemeColor(android.R.attr.textColorPrimary)
        }

    val subtitleColor: Int
        get() {
            // This uses the same fallback pattern as titleColor, but with the theme's secondary
            // text colour.
            item?.subtitleColor?.let { color ->
                if (color.isNotEmpty())
                return ResourceUtils.getNamedColor(color)
            }
            return ResourceUtils.getThemeColor(android.R.attr.textColorSecondary)
        }

    val descriptionText: CharSequence
        get() = item?.descriptionText ?: ""

    val descriptionVisibility: Int
        get() = if (TextUtils.isEmpty(item?.descriptionText)) View.GONE else View.VISIBLE

    val typeVisibility: Int
        get() = if (item?.type == null) View.GONE else View.VISIBLE

    val type: ImageTextSnippetDataType15?
        get() = item?.type
}
