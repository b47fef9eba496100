/*
 * Exposes the title, subtitle and value texts of a stored ItemData, along with fixed spacing and a
 * background colour; setItem ignores null and calls notifyChange after storing.
 */
package com.application.zomato.infinity.misc.viewmodels

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityTitleSubTitleVM :
    ItemViewModel<InfinityTitleSubTitleVM.Companion.ItemData>() {
    private var itemData: ItemData? = null

    override fun setItem(item: ItemData?) {
        item ?: return
        itemData = item
        notifyChange()
    }

    /**
     * Both spacing getters resolve the same dimension, R.dimen.sushi_spacing_extra.
     */
    fun getPrimarySpacing() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    fun getSecondarySpacing() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    fun getTitleData(): ZTextData? {
        return itemData?.title
    }

    fun getSubTitleData(): ZTextData? {
        return itemData?.subTitle
    }

    fun getValueData(): ZTextData? {
        return itemData?.value
    }

    /**
     * Returns a resolved colour value, not a resource id. White is used only when no item is
     * stored, since bgColor itself is non-null.
     */
    fun getBackgroundColorRes() = itemData?.bgColor ?: ResourceUtils.getColor(R.color.color_white)

    companion object {
        class ItemData(
            val title: ZTextData,
            val subTitle: ZTextData,
            val value: ZTextData,
            val bgColor: Int = ResourceUtils.getColor(R.color.color_white),
        ) : UniversalRvData
    }
}
