/*
 * Describes a separator row with a fixed background color resource, white by default. It also
 * carries mutable top, bottom and side padding, an optional ColorData, a type code and an inactive
 * flag. It is Serializable.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.rv.data.ItemPaddingProvider
import com.zomato.ui.lib.utils.rv.data.RvItemMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable

open class SeparatorItemData @JvmOverloads constructor(
    private val backgroundColor: Int = R.color.color_white
) : UniversalRvData,
    RvItemMarker,
    ItemPaddingProvider,
    Serializable {

    var topPadding: Int = 0
    var bottomPadding: Int = 0
    var bgColorData: ColorData? = null
    /**
     * Starts from the page side spacing dimension, which is read when the item is constructed.
     */
    var sidePadding: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    var separatorType: Int = 0
    override var isInactive: Boolean = false

    override fun getItemBackgroundColor(): Int = backgroundColor
}
