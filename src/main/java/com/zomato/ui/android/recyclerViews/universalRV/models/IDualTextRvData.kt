/*
 * Contract for a row built from two text blocks, data1 and data2, that is also an
 * ItemPaddingProvider.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.lib.utils.rv.data.ItemPaddingProvider
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface IDualTextRvData: UniversalRvData, ItemPaddingProvider {
    val data1: NitroTextViewRvData
    val data2: NitroTextViewRvData
}
