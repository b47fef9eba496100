/*
 * A text view that shortens long text to a fixed number of characters, followed by a delimiter and
 * a bold, clickable tail. Tapping the tail can swap in the full text. The init block takes the
 * defaults from string resources and lets XML attributes override them. setTruncatedText builds
 * the shortened string. createTailSpan supplies the click and colour behaviour for the tail,
 * keeping a reference to the original full text.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View

import com.zomato.ui.lib.R

/**
 * A text view which takes a text truncate length. If the textlength is more that truncate length
 * length it shows truncate length characters with an expand option.
 * On clicking the expand option, the full text is shown.
 */
class ZTruncatedTextView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ZTextView(context, set, defStyleAttr, defStyleRes) {

    /**
     * Clickable label appended after the cut. If it is empty when text is set, it is reloaded from
     * the string resource.
     */
    var tailText: String
    var delimiter: String
    /**
     * Number of leading characters kept before the delimiter; it defaults to 80.
     */
    var truncateLength: Int = 0
    var truncate: Boolean = false
    /**
     * Not read from XML, so it can only be changed in code; it defaults to true.
     */
    var showFullTextOnClick: Boolean = false
    var tailClickListener: View.OnClickListener? = null
    /**
     * When tailColor is not set in XML, it takes the text colour that is current at init time.
     */
    var tailColor: Int = 0

    init {
        tailText = context.getString(R.string.expandable_tail_text)
        delimiter = context.getString(R.string.expandable_text_delimiter)
        truncateLength = 80
        truncate = true
        showFullTextOnClick = true
        context.theme?.obtainStyledAttributes(
            set,
            R.styleable.ZTruncatedTextView,
            defStyleAttr,
            defStyleRes
        )?.apply {
            // A missing attribute returns null, so the string resource default loaded above is
            // kept.
            tailText = getString(R.styleable.ZTruncatedTextView_tailText) ?: tailText
            delimiter = getString(R.styleable.ZTruncatedTextView_delimiter) ?: delimiter
            tailColor = getColor(R.styleable.ZTruncatedTextView_tailColor, currentTextColor)
            truncateLength =
                getInt(R.styleable.ZTruncatedTextView_truncateLength, truncateLength)
            truncate = getBoolean(R.styleable.ZTruncatedTextView_truncate, truncate)
            recycle()
        }
    }

    fun setTruncatedText(text: CharSequence) {
        // Null or empty input returns early and leaves the currently shown text unchanged.
        if (text.isNullOrEmpty()) {
            return
        }
        text.let {
            // Example: with truncateLength 80 and 120 characters of text, the first 80 characters
            // are kept and the delimiter and tail are appended. Text of 80 characters or fewer is
            // shown unchanged.
            if (it.length > truncateLength) {

                // Populated default values for variables
                if (delimiter.isEmpty()) {
                    // Restoring empty values here keeps the tail span's range non-empty.
                    delimiter = context.getString(R.string.expandable_text_delimiter)
                }

                if (tailText.isEmpty()) {
                    tailText = context.getString(R.string.expandable_tail_text)
                }

                // Always covert to touch movement
                movementMethod = LinkMovementMethod.getInstance()

                // Create spanned string for tail text with OnClickListener
                val sb = SpannableString(
                    TextUtils.concat(
                        it.subSequence(0, truncateLength),
                        delimiter,
                        tailText
                    )
                )

                // The span covers only the tail, which sits at the end of the string. For example,
                // an 80-character prefix, a 3-character delimiter and a 9-character tail make 92
                // characters, and the span runs from 83 to 92. The original full text is captured
                // for the click.
                sb.setSpan(
                    createTailSpan(text), sb.length - tailText.length,
                    sb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // This span covers the same range as the click span, so only the tail is drawn
                // bold.
                sb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    sb.length - tailText.length,
                    sb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setText(sb)
            } else {
                // Short text is shown as it is, and movementMethod is left untouched.
                setText(it)
            }
        }
    }

    private fun createTailSpan(text:CharSequence?):ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(v: View) {
                if (showFullTextOnClick) {
                    // The full text replaces the shortened text and carries no tail, so there is
                    // nothing left to tap to collapse it again.
                    setText(text)
                }
                if (tailClickListener != null) {
                    // Runs after any expansion, whether or not showFullTextOnClick is set.
                    tailClickListener?.onClick(v)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default link underline and draws the tail in tailColor instead of
                // the link colour.
                ds.isUnderlineText = false
                ds.color = tailColor
            }
        }
    }
}
