/*
 * Exposes SushiCheckBox in this package, with its default style taken from the sushilib
 * checkboxStyle attribute.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.R
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox

class ZCheckBox @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : SushiCheckBox(ctx, attrs, defStyleAttr)
