/*
 * Placeholder text view for shimmer layouts that paints its text in the shimmer child color. When
 * it is given no text, it fills itself with a random phrase from a string array resource.
 */
package com.zomato.ui.android.shimmer

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zomato.ui.android.R
import com.zomato.ui.lib.atom.ZTextView

class ShimmerChildTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ZTextView(context, attrs, defStyleAttr) {


    init {
        setTextColor(ContextCompat.getColor(context, R.color.default_shimmer_child_textview_color))

        // This runs after the superclass constructor, so text set through XML attributes is kept
        // and only null or blank text is replaced.
        if (text.isNullOrBlank()) {
            val stringArray = resources.getStringArray(R.array.shimmer_phrases_array)
            if (stringArray != null) {
                // choose a random text from the array
                text = stringArray[(0 until stringArray.size).shuffled().first()]
            }
        }
    }
}
