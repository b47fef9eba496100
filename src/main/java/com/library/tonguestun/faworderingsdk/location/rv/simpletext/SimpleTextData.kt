/*
 * One row of a location list: the text, location and building ids, separator flag, style codes and
 * optional margins that SimpleTextViewModel reads.
 */
package com.library.tonguestun.faworderingsdk.location.rv.simpletext

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class SimpleTextData(
    val text: String?,
    val locationId: String? = null,
    val buildingId: String? = null,
    val shouldShowSeparator: Boolean? = true,
    val textViewType: Int = 4,
    val textColorType: Int = 0,
    val bottomMargin: Int? = null,
    val topMargin: Int? = null
) : RecyclerViewItemTypes {
    override fun getType(): Int {
        return 43692
    }
}
