/*
 * Supplies layout and text values for a key–value row from a stored ItemData. Its getters fall
 * back to fixed margins, a 0.5 split and a white/700 background when data is missing. setValueText
 * lets the value text change after binding without replacing the whole item.
 */
package com.application.zomato.infinity.misc.viewmodels

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class KeyValueVM : ItemViewModel<KeyValueVM.Companion.ItemData>() {

    private var itemData: ItemData? = null

    override fun setItem(item: ItemData?) {
        item ?: return
        itemData = item
        notifyChange()
    }

    /**
     * Changes the stored ItemData in place, so any other holder of that same object sees the new
     * text too; with no item stored, only notifyChange runs.
     */
    fun setValueText(value: ZTextData) {
        itemData?.valueTextData = value
        notifyChange()
    }

    fun getResolvedStartMargin(): Int {
        val startRes = itemData?.layoutMargins?.marginStart ?: R.dimen.sushi_spacing_extra
        return ResourceUtils.getDimensionPixelSize(startRes)
    }

    fun getResolvedEndMargin(): Int {
        val endRes = itemData?.layoutMargins?.marginEnd ?: R.dimen.sushi_spacing_extra
        return ResourceUtils.getDimensionPixelSize(endRes)
    }

    /**
     * Vertical margins fall back to R.dimen.sushi_spacing_mini, while the start and end margins
     * above fall back to sushi_spacing_extra.
     */
    fun getResolvedTopMargin(): Int {
        val topRes = itemData?.layoutMargins?.marginTop ?: R.dimen.sushi_spacing_mini
        return ResourceUtils.getDimensionPixelSize(topRes)
    }

    fun getResolvedBottomMargin(): Int {
        val bottomRes = itemData?.layoutMargins?.marginBottom ?: R.dimen.sushi_spacing_mini
        return ResourceUtils.getDimensionPixelSize(bottomRes)
    }

    fun getBackgroundColor(): ColorData {
        return itemData?.bgColor ?: ColorData("white", "700")
    }

    /**
     * 0.5f is returned both when no item is stored and when constraintPercentage is null.
     */
    fun getConstraintPercentage2(): Float {
        return itemData?.constraintPercentage ?: 0.5f
    }

    fun getKeyTextData2(): ZTextData? {
        return itemData?.keyTextData
    }

    fun getValueTextData2(): ZTextData? {
        return itemData?.valueTextData
    }

    companion object {
        class ItemData(
            val keyTextData: ZTextData,
            var valueTextData: ZTextData,
            val layoutMargins: LayoutConfigData? = null,
            val constraintPercentage: Float? = null,
            val bgColor: ColorData = ColorData("white", "700")
        ) : UniversalRvData
    }
}
