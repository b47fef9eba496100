/*
 * A list item carrying only a background color, a span layout configuration and a placeholder
 * type, whose span comes from the SpanAware default.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class DummyViewData(override var bgColor: ColorData? = null,
                         override var spanLayoutConfig: SpanLayoutConfig? = null,
                         val placeHolderType: String? = null) : UniversalRvData, SpanAware {
    override fun getItemSpan(maximumSpan: Int): Int {
        return super<SpanAware>.getItemSpan(maximumSpan)
    }
}
