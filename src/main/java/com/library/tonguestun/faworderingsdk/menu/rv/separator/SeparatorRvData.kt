/*
 * Builds a separator row whose type and three paddings come from constructor arguments, defaulting
 * to type 5 and zero paddings; the init block copies them onto the inherited fields, and getType
 * returns a fixed view type number.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.separator

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData

class SeparatorRvData constructor(separatorType:Int = 5, sidePadding:Int = 0,
                                                bottomPadding:Int = 0,
                                                topPadding:Int = 0): SeparatorItemData(), RecyclerViewItemTypes {

    override fun getType() = 43707

    init {
        this.sidePadding = sidePadding
        this.separatorType = separatorType
        this.bottomPadding = bottomPadding
        this.topPadding = topPadding
        this.separatorType = separatorType
    }

}
