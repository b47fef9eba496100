/*
 * Holds a text button row: its text, an identifier that stays -1 unless given, and mutable styling
 * fields.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZTextButtonRvData (
    var text: String,
    var identifier: Int = -1
) : UniversalRvData {
    var topPadding: Int = 0
    var bottomPadding: Int = 0
    var color: Int
    var alpha: Float
    var size: Int = 0
    var sidePadding: Int
    var allCaps = false

    /**
     * Sets the per-instance defaults: green color, full opacity and side padding from
     * nitro_side_padding. Size and the paddings start at 0, and allCaps starts off.
     */
    init {
        color = ResourceUtils.getColor(R.color.z_color_green)
        alpha = 1.0f
        sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    }
}
