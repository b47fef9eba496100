/*
 * Radio button whose default style comes from the theme's radioButtonStyle attribute; otherwise it
 * behaves as AppCompatRadioButton.
 */
package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.zomato.sushilib.R

open class SushiRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr)
