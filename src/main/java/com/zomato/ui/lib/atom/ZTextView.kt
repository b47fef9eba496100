/*
 * Adds a numeric text-type style to SushiTextView. The textViewType attribute, or a later
 * setTextViewType call, is decoded by the companion into a text size resource and a font weight.
 * The value -1, which is the default when the attribute is absent, leaves size and weight
 * unchanged.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.zomato.sushilib.atoms.textviews.SushiTextView
import com.zomato.ui.lib.R

open class ZTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SushiTextView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        context.theme?.apply {
            obtainStyledAttributes(attrs, R.styleable.ZTextView, defStyleAttr, defStyleRes)?.apply {
                // Because getInt defaults to -1, a view without the attribute skips applyTextType
                // entirely.
                setTextViewType(getInt(R.styleable.ZTextView_textViewType, -1))
                recycle()
            }
        }
    }

    fun setTextViewType(type: Int) {
        applyTextType(this, type)
    }

    fun setTextDrawableEnd(resName: String?) {
        // Empty and null names both reach setDrawableEnd as null.
        val value = if (resName.isNullOrEmpty()) null else resName
        this.setDrawableEnd(value)
    }

    fun setTextDrawableStart(resName: String?) {
        val value = if (resName.isNullOrEmpty()) null else resName
        this.setDrawableStart(value)
    }

    companion object {
        // The last digit selects the text size, the tens digit the font weight
        fun textSizeResource(style: Int) = when (style % 10) {
            1 -> R.dimen.sushi_textsize_100
            2 -> R.dimen.sushi_textsize_200
            3 -> R.dimen.sushi_textsize_300
            4 -> R.dimen.sushi_textsize_400
            5 -> R.dimen.sushi_textsize_500
            6 -> R.dimen.sushi_textsize_600
            7 -> R.dimen.sushi_textsize_700
            8 -> R.dimen.sushi_textsize_800
            9 -> R.dimen.sushi_textsize_900
            else -> R.dimen.sushi_textsize_500
        }

        fun applyTextType(textView: ZTextView, textViewType: Int) {
            if(textViewType == -1) return
            val context = textView.context
            // The size is set in raw pixels from the resource's pixel offset, so it is not scaled
            // a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(textSizeResource(textViewType)).toFloat())
            // This uses integer division: 23 gives (2 + 3) * 100 = 500, 45 gives 700, and any
            // value below 10 gives 300.
            textView.setTextFontWeight((textViewType/10+3).times(100))
        }
    }
}
