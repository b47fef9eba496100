/*
 * Exposes SushiSwitch as ZSwitch, with the sushi library's switchStyle as the default style
 * attribute.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.R
import com.zomato.sushilib.molecules.inputfields.SushiSwitch

class ZSwitch @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchStyle, defStyleRes: Int = 0
) : SushiSwitch(ctx, attrs, defStyleAttr, defStyleRes)
