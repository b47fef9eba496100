package com.library.tonguestun.faworderingsdk.zbenefits

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Factory for different spans
 */
object SpanFactory {
    /**
     * Creates[CharacterStyle] for [Typeface]
     *
     * @param typeFace [Typeface] to be applied to text
     * @param color color to be applied to text
     * @return [CharacterStyle]
     */
    fun createTypefaceSpan(typeFace: Typeface, color: Int): CharacterStyle {
        // A CharacterStyle that sets both the typeface and the colour in one span. The text keeps
        // its own size and other paint settings.
        return object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint?) {
                // A null paint is ignored. Any other paint is changed in place on every draw pass.
                tp?.typeface = typeFace
                tp?.color = color
            }
        }
    }
}
