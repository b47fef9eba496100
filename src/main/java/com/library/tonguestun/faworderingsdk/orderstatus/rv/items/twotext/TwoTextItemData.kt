/*
 * Row data for a recycler list: two display strings and an optional payload that is handed back
 * when the row is acted on.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class TwoTextItemData(
    val firstText: String,
    val secondText: String,
    val payLoad: Any? = null
) : RecyclerViewItemTypes {

    override fun getType() = 43725
}
