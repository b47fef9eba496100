/*
 * Exposes a separator row's spacing, type and colors for binding, reading each value on demand
 * from the last SeparatorItemData set. The class and setData are open for subclasses.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.ColorData

open class SeparatorViewModel : ItemViewModel<Any?>() {

    private var data: SeparatorItemData? = null

    /**
     * Every numeric getter falls back to 0 when no data is set, and backgroundColor falls back to
     * the transparent color resource.
     */
    val topPadding: Int
        get() = data?.topPadding ?: 0

    val bottomPadding: Int
        get() = data?.bottomPadding ?: 0

    val sidePadding: Int
        get() = data?.sidePadding ?: 0

    val separatorType: Int
        get() = data?.separatorType ?: 0

    val backgroundColor: Int
        get() = ResourceUtils.getColor(data?.itemBackgroundColor ?: R.color.color_transparent)

    val bgColorData: ColorData?
        get() = data?.bgColorData

    override fun setItem(data: Any?) = setData(data as SeparatorItemData?)

    open fun setData(item: SeparatorItemData?){
        data = item
        notifyChange()
    }
}
