package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.zomato.sushilib.atoms.textviews.SushiTextView

/**
 * A row with a check control (a check box for type 1, a radio button otherwise) carrying the
 * primary text, and a secondary text at its end. Tapping the row toggles it.
 */
open class SushiCheckableStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    type: Int = TYPE_RADIO
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), Checkable {

    var compoundButton: CompoundButton? = null
        private set
    var secondaryTextView: SushiTextView? = null
        private set

    /** Told of each change of the checked state; a group listens here. */
    var onCheckedChangeListener: ((SushiCheckableStrip, Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val button = if (type == TYPE_CHECKBOX) SushiCheckBox(context) else SushiRadioButton(context)
        button.setOnCheckedChangeListener { _, checked -> onCheckedChangeListener?.invoke(this, checked) }
        // the row takes the taps, so that the whole strip toggles
        button.isClickable = false
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val secondary = SushiTextView(context)
        addView(secondary, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        compoundButton = button
        secondaryTextView = secondary
        setOnClickListener { toggle() }
    }

    fun setPrimaryText(text: CharSequence?) {
        compoundButton?.text = text
    }

    fun setSecondaryText(text: CharSequence?) {
        secondaryTextView?.text = text
    }

    fun setControlColor(color: Int) {
        compoundButton?.buttonTintList = ColorStateList.valueOf(color)
    }

    override fun isChecked(): Boolean = compoundButton?.isChecked ?: false

    override fun setChecked(checked: Boolean) {
        compoundButton?.isChecked = checked
    }

    override fun toggle() {
        compoundButton?.toggle()
    }

    companion object {
        const val TYPE_RADIO = 0
        const val TYPE_CHECKBOX = 1
    }
}
