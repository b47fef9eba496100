/*
 * Binds a PostOrderValetData item to a view through getters that pull text, colors and the image
 * URL from it. setItem or setValetData must run before the getters return content. Until then,
 * texts are empty and colors fall back to theme attributes.
 */
package com.library.zomato.ordering.postorder.valet.view

import com.library.zomato.ordering.postorder.data.PostOrderValetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.utils.TextSpanUtils

class ValetViewModel: ItemBindable<PostOrderValetData> {
    private var valetData: PostOrderValetData? = null;
    override fun setItem(item: PostOrderValetData) {
        setValetData(item)
    }

    fun setValetData(item: PostOrderValetData) {
        valetData = item;
    }
    fun getImageUrl() = valetData?.imageObject?.url ?: ""
    fun getSubtitleText() = valetData?.subtitle?.title?.text ?: ""
    /**
     * The theme's primary text color applies when any link in the chain up to color is null.
     */
    fun getSubtitleColor() = valetData?.subtitle?.title?.color?.let { TextSpanUtils.parseColorOrZero(it) }
            ?: ResourceUtils.getThemeColor(android.R.attr.textColorPrimary)
    fun getTitleText() = valetData?.title?.title?.text ?: ""
    fun getTitleColor() = valetData?.title?.title?.color?.let { TextSpanUtils.parseColorOrZero(it) }
            ?: ResourceUtils.getThemeColor(android.R.attr.textColorPrimary)
    fun getInfoText() = valetData?.infoObject?.title?.text ?: ""
    /**
     * Info text falls back to the theme accent color rather than primary text.
     */
    fun getInfoColor() = valetData?.infoObject?.title?.color?.let { TextSpanUtils.parseColorOrZero(it) }
            ?: ResourceUtils.getThemeColor(android.R.attr.colorAccent)
    fun getActionButtonText() = valetData?.actionButton?.title?.title?.text ?: ""
    /**
     * Unlike the other text getters, this returns null instead of an empty string when the icon
     * text is missing.
     */
    fun getActionButtonPrefixIconText() = valetData?.actionButton?.title?.prefixIcon?.text

}
