/*
 * Exposes the Sushi checkable strip group in this package, with the same constructor arguments and
 * no added behaviour.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripGroup

class ZCheckableStripGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SushiCheckableStripGroup(ctx, attrs, defStyleAttr)
