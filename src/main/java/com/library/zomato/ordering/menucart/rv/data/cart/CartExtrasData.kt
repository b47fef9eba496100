package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartExtrasData is a extras data holding up to two cart extras.
 *
 */
class CartExtrasData(val title: String,
                     val extraData1: CartExtraData,
                     val extraData2: CartExtraData?) : UniversalRvData {

    /**
     * One extra option; isChecked holds its initial checked state, and id identifies it among at
     * most two extras.
     */
    class CartExtraData(val id: Int,
                        val title: String,
                        val subtitle: String?,
                        val isChecked: Boolean)
}
