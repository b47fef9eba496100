/*
 * Exposes a section header's title, subtitle, disclosure, colors and spacing to a layout binding,
 * using renderer data stored by setItem. Each getter reads the stored data through null-safe
 * chains and falls back to a default, so binding before any data arrives yields hidden views,
 * default sizes and the padding_null dimension. A header click passes the stored data to the
 * composite listener.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.listeners.RestaurantCompositeListener
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getTextSizeFromData

class RestaurantSectionHeaderViewModel(private val interaction: RestaurantCompositeListener) :
    ItemViewModel<RestaurantSectionHeaderRendererData>() {

    private var headerData: RestaurantSectionHeaderRendererData? = null

    override fun setItem(data: RestaurantSectionHeaderRendererData?) {
        setHeaderData(data as RestaurantSectionHeaderRendererData)
    }

    fun setHeaderData(item: RestaurantSectionHeaderRendererData) {
        this.headerData = item
        notifyChange()
    }

    fun getPrefixImageUrl(): String? {
        return headerData?.restaurantSectionHeaderData?.title?.prefixImage?.url
    }

    fun getIsCapitalized(): Boolean {
        val shouldCapitalize = headerData?.restaurantSectionHeaderData?.shouldCapitalize
        return shouldCapitalize ?: false
    }

    fun prefixImageVisibility(): Int {
        // Only null hides the image; an empty URL string still counts as visible.
        return if (getPrefixImageUrl() == null) View.GONE else View.VISIBLE
    }

    fun getTitleText(): String? {
        return headerData?.restaurantSectionHeaderData?.title?.text
    }

    /**
     * The default of 24 applies when the title or its font is missing, and also when the size
     * lookup returns null.
     */
    fun getTitleFontSize(): Int? {
        return headerData?.restaurantSectionHeaderData?.title?.font?.run {
            getTextSizeFromData()
        } ?: 24
    }

    fun getDisclosureText(): String? {
        return headerData?.restaurantSectionHeaderData?.disclosure?.text
    }

    fun getSubTitleFontSize(): Int? {
        return headerData?.restaurantSectionHeaderData?.subtitle?.font?.run {
            getTextSizeFromData()
        } ?: 23
    }

    fun getDisclosureLabel(): String? {
        return headerData?.restaurantSectionHeaderData?.disclosure?.text
    }

    fun getDisclosureTextSize(): Int? {
        // run is applied with a plain dot, so the size-code call happens even when the disclosure
        // or its size is null.
        return headerData?.restaurantSectionHeaderData?.disclosure?.size.run {
            getButtonSizeCode()
        }
    }

    fun subtitleVisibility(): Int? {
        // Hidden for both null and empty subtitle text.
        return if (headerData?.restaurantSectionHeaderData?.subtitle?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun disclosureVisibility(): Int? {
        // Shown only when a disclosure exists and the section type is not "RES_SNEAKPEEK".
        return if (headerData?.restaurantSectionHeaderData?.disclosure != null && headerData?.sectionType != "RES_SNEAKPEEK") View.VISIBLE
        else View.GONE
    }

    fun getLayoutPaddingTop(): Int? {
        // The layout config value is used as a dimension resource id; a missing config or field
        // falls back to padding_null.
        return ResourceUtils.getDimensionPixelOffset2(
            headerData?.layoutConfigData?.paddingTop ?: R.dimen.padding_null
        )
    }

    fun getPageSidePadding(): Int? {
        return ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
    }

    fun getLayoutMarginTop(): Int? {
        return ResourceUtils.getDimensionPixelOffset2(
            headerData?.layoutConfigData?.marginTop ?: R.dimen.padding_null
        )
    }

    fun getLayoutMarginBottom(): Int? {
        return ResourceUtils.getDimensionPixelOffset2(
            headerData?.layoutConfigData?.marginBottom ?: R.dimen.padding_null
        )
    }

    fun getDisclosureColor(): ColorData? {
        return headerData?.restaurantSectionHeaderData?.disclosure?.color
    }

    fun getTitleColor(): ColorData? {
        return headerData?.restaurantSectionHeaderData?.title?.color
    }

    /**
     * Does nothing until header data is set; the clicked view is not used.
     */
    fun onHeaderClicked(view: View) {
        headerData?.let {
            interaction.showSectionHeader(it)
        }
    }
}
