package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.zomato.sushilib.R

/**
 * A check box whose taps can be refused: [checkChangeAllowedListener] gets the state that a tap
 * would give and returns false to keep the box as it is. Changes made in code always apply.
 */
open class SushiCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    var checkChangeAllowedListener: ((Boolean) -> Boolean)? = null

    override fun toggle() {
        if (checkChangeAllowedListener?.invoke(!isChecked) == false) return
        super.toggle()
    }
}
