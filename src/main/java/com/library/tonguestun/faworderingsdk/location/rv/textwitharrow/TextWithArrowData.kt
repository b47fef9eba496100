/*
 * One row with two texts and a city id; only secondText must be non-null.
 */
package com.library.tonguestun.faworderingsdk.location.rv.textwitharrow

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class TextWithArrowData(
    val firstText: String?,
    val secondText: String,
    val cityId: String?
) : RecyclerViewItemTypes {
    override fun getType(): Int {
        return 43691
    }
}
