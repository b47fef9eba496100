/*
 * Binds a row of up to two icon labels from IconLabelData. Each read of firstLabel or secondLabel
 * builds a fresh IconLabelItemViewModel for index 0 or 1 of the stored list. The bottom margin
 * comes from the layout config or a default spacing.
 */
package com.application.zomato.newRestaurant.viewmodel

import androidx.annotation.Px
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.IconLabelModel
import com.application.zomato.newRestaurant.viewrenderers.IconLabelData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class IconLabelPairViewModel : ItemViewModel<Any>() {
    private var data: IconLabelData? = null

    override fun setItem(item: Any?) {
        setData(item as IconLabelData)
    }

    fun setData(data: IconLabelData) {
        this.data = data
        notifyChange()
    }

    val firstLabel: IconLabelItemViewModel
        get() = IconLabelItemViewModel(getLabelModel(0))

    val secondLabel: IconLabelItemViewModel
        get() = IconLabelItemViewModel(getLabelModel(1))

    /**
     * True only when the list has at least two entries and the second is not null.
     */
    fun hasSecondLabel() = getLabelModel(1) != null

    /**
     * Returns null for missing data, a null list, or an index at or past the end, for example
     * position 1 on a one-item list.
     */
    private fun getLabelModel(position: Int): IconLabelModel? {
        val list = data?.iconLabelListData?.iconLabelModel

        return if (list != null && list.size > position) list[position] else null

    }

    /**
     * The config holds a dimension resource id, not pixels; the getter converts it to a pixel
     * offset and falls back to R.dimen.sushi_spacing_micro.
     */
    val marginBottom: Int?
        @Px
        get() = ResourceUtils.getDimensionPixelOffset(data?.layoutConfigData?.marginBottom ?: R.dimen.sushi_spacing_micro)
}
