/*
 * Supplies a single tile's image and height to its layout, and passes taps with the item's payload
 * to the tile listener.
 */
package com.library.tonguestun.faworderingsdk.home.rv.singletile

import com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel.TileSelectListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel
import com.zomato.ui.android.utils.ViewUtils

class SingleTileViewModel(
    private val tileListener: TileSelectListener? = null
) : SingleItemViewModel<SingleTileData>() {

    fun getImageUrl() = item?.imageUrl

    /**
     * For a 1080 px wide screen, 210*1080/351 = 646 px after integer truncation.
     */
    fun getImageHeight() = 210.times(ViewUtils.getScreenWidth()).div(351)

    fun onClick() {
        tileListener?.onItemSelected(item?.payload)
    }
}
