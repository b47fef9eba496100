/*
 * Extends the Sushi checkable strip with setters that style the parent's compound button and
 * secondary text view. These setters cover text appearance, check box gravity and padding, and
 * spannable secondary text. Each uses a safe call, so it does nothing when that view is null.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.TextView
import com.zomato.sushilib.atoms.textviews.SushiTextView
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStrip

class ZCheckableStrip @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    customStyle: Int = 0
) : SushiCheckableStrip(ctx, attrs, defStyleAttr, defStyleRes, customStyle) {

    private val customStyle: Int = customStyle

    fun setPrimaryTextAppearance(textAppearance: Int) {
        // Uses the Context overload of setTextAppearance, which takes a style resource id.
        compoundButton?.setTextAppearance(context, textAppearance)
    }

    fun setSecondaryTextAppearance(textAppearance: Int) {
        secondaryTextView?.setTextAppearance(context, textAppearance)
    }

    fun setCheckBoxGravity(gravity: Int) {
        compoundButton?.gravity = gravity
    }

    /**
     * Padding is relative, so start and end follow layout direction; omitted sides become 0, and
     * only a SushiCheckBox button is padded.
     */
    fun setCheckBoxPadding(
        start: Int = 0, top: Int = 0, end: Int = 0,
        bottom: Int = 0
    ) {
        (compoundButton as? SushiCheckBox)?.setPaddingRelative(start, top, end, bottom)
    }

    fun setSecondaryTextPadding(
        start: Int = 0, top: Int = 0, end: Int = 0,
        bottom: Int = 0
    ) {
        secondaryTextView?.setPaddingRelative(start, top, end, bottom)
    }

    fun setSecondaryTextSpannable(text: CharSequence) {
        secondaryTextView?.setText(text, TextView.BufferType.SPANNABLE)
    }
}
