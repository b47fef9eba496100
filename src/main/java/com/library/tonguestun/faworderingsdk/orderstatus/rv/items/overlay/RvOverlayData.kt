/*
 * Makes overlay data usable as a recycler item, with its own item type and a size type set when
 * each instance is constructed.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.overlay

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.android.overlay.NitroOverlayData

class RvOverlayData : NitroOverlayData(), RecyclerViewItemTypes {

    override fun getType() = 43755

    init {
        sizeType = 4
    }
}
