/*
 * Exposes the library's checkable strip radio group in this package with the usual view
 * constructors, adding no behaviour.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripRadioGroup

class ZCheckableStripRadioGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SushiCheckableStripRadioGroup(ctx, attrs, defStyle)
