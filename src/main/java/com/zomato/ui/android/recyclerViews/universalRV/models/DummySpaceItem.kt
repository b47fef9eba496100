/*
 * Describes a blank spacer row by its height in pixels and a background color resource, which
 * defaults to transparent.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.lib.utils.rv.data.ItemPaddingProvider
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class DummySpaceItem(
    val height: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space),
    val backgroundColor: Int = R.color.color_transparent
) : UniversalRvData, ItemPaddingProvider {
    override fun getItemBackgroundColor(): Int = backgroundColor
}
