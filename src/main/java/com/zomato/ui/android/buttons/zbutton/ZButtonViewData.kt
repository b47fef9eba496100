package com.zomato.ui.android.buttons.zbutton

import android.view.View
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.data.zbutton.ZButtonItemData

/**
 * List item of type 1049 that wraps button data with a top margin and a mutable visibility.
 * ZButtonItemViewModel checks that visibility before it reports a tap.
 */
data class ZButtonViewData (
        val buttonData: ZButtonItemData,
        val topMargin: Int = 0,
        var visibility: Int = View.VISIBLE
): RvItem {
    override fun getType(): Int = 1049
}
