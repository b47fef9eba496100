/*
 * Passes context, attributes and the library's radio button style attribute unchanged to
 * SushiRadioButton. JvmOverloads gives Java the shorter constructors.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.R
import com.zomato.sushilib.molecules.inputfields.SushiRadioButton

class ZRadioButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.radioButtonStyle
) : SushiRadioButton(context, attrs, defStyleAttr)
