/*
 * Pairs two text-view data objects as one list row and always returns the white color resource as
 * its background.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.R
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData

class DualTextRvDataImpl(
    override val data1: NitroTextViewRvData,
    override val data2: NitroTextViewRvData
) : IDualTextRvData {
    override fun getItemBackgroundColor(): Int = R.color.color_white
}
