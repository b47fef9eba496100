/*
 * Sizes a tile from the screen width and reports taps, with the item's payload, to an optional
 * listener.
 */
package com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel
import com.zomato.ui.android.utils.ViewUtils

class TileViewModel(
    private val tileListener: TileSelectListener? = null
) : SingleItemViewModel<TileData>() {

    fun getImageUrl() = item?.imageUrl

    fun getImageWidth() = 313.times(ViewUtils.getScreenWidth()).div(351)

    /**
     * On a 1080 px screen the width is 313*1080/351 = 963 and the height is 963*180/313 = 553,
     * with integers truncated.
     */
    fun getImageHeight() = getImageWidth().times(180).div(313)

    fun onClick() {
        tileListener?.onItemSelected(item?.payload)
    }

    interface TileSelectListener {
        fun onItemSelected(item: Any?)
    }
}
