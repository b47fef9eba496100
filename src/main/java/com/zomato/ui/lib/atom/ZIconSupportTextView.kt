/*
 * Renders text whose placeholders are swapped for icons by SpannedTextBuilder, and does any
 * upper-casing itself instead of through TextView's all-caps transform. setIconText stores the
 * icon values, types and sizes. Every later setText reuses them with the caps flag, text size and
 * current text color, so a plain text change keeps the icons set last.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zomato.ui.lib.utils.SpannedTextBuilder

class ZIconSupportTextView : ZTextView {

    companion object {

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // When the styled attributes turned on the platform all-caps transform, it is swapped for
        // the flag here, so the placeholder builder does the upper-casing instead.
        transformationMethod?.let {
            if (it.javaClass.simpleName == "AllCapsTransformationMethod") {
                super.setAllCaps(false)
                allCapsEnabled = true
                // The XML text was set before the flag, so it is upper-cased once here by the
                // transform that was just switched off.
                setText(it.getTransformation(text, this))
            }
        }
    }

    private var iconValues: Array<String>? = null
    private var iconTypes: IntArray? = null
    private var iconSizes: FloatArray? = null
    private var allCapsEnabled = false

    /**
     * This only records the flag and keeps the platform transform off. Text already shown is not
     * rebuilt until the next setText.
     */
    override fun setAllCaps(allCaps: Boolean) {
        allCapsEnabled = allCaps
        super.setAllCaps(false)
    }

    /**
     * Null text is passed on as null without going through the builder.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.let {
            SpannedTextBuilder.replacePlaceholders(
                context,
                it,
                iconValues,
                iconTypes,
                iconSizes,
                allCapsEnabled,
                textSize,
                currentTextColor
            )
        }, type)
    }

    fun setIconText(text: CharSequence, values: Array<String>?, types: IntArray?, sizes: FloatArray?) {
        iconValues = values
        iconTypes = types
        iconSizes = sizes
        // This calls TextView's setText directly, so the override above does not run the builder a
        // second time on the result it already built.
        super.setText(
            SpannedTextBuilder.replacePlaceholders(
                context,
                text,
                iconValues,
                iconTypes,
                iconSizes,
                allCapsEnabled,
                textSize,
                currentTextColor
            ),
            TextView.BufferType.SPANNABLE
        )
    }

    fun setIconTextOrHide(
        text: CharSequence,
        iconValues: Array<String>,
        types: IntArray?,
        sizes: FloatArray?
    ) {
        setIconText(
            text = text,
            values = iconValues,
            types = types,
            sizes = sizes
        )
        // Visibility depends on the input text, not on the built result.
        visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }
}
