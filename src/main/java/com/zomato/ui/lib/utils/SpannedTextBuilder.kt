/*
 * Builds styled CharSequences for text views. replacePlaceholders swaps each "$" in order for an
 * entry of placeholderArray, styles the inserted text with the fontFamilyIcon font and a
 * per-placeholder colour and size, and reapplies the input's spans. buildLinkedLines stacks
 * MultiLineModel lines, using replacePlaceholders to put an icon code before a line's text. It
 * then colours and sizes each line and appends an optional clickable CTA. lineSeparator supplies
 * the text that follows each line.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.zomato.sushilib.utils.FontUtils
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.models.MultiLineModel

class SpannedTextBuilder {
    companion object {
        fun replacePlaceholders(
            context: Context,
            text: CharSequence,
            placeholderArray: Array<String>?,
            placeholderColors: IntArray?,
            placeholderTextSizes: FloatArray?,
            isAllCaps: Boolean,
            defaultTextSize: Float,
            defaultColor: Int
        ): CharSequence {
            // Returns text unchanged when placeholderArray is null, when text is empty, or when
            // there are fewer "$" than placeholders; "$" beyond the array's length stay as literal
            // text.
            placeholderArray?.apply {
                if (TextUtils.isEmpty(text).not()) {
                    val spannedText = SpannableString(text)
                    // Spans are read from the original text because the plain StringBuilder
                    // rebuild drops them; they are put back at their original offsets afterwards.
                    val spans = spannedText.getSpans(0, text.length, Any::class.java)
                    val updatedText = StringBuilder(text)
                    val canvCharIndexes = IntArray(placeholderArray.size)
                    for (i in placeholderArray.indices) {
                        // Searching from the start finds the earliest remaining "$". For example,
                        // "$ Pay $" with ["ab", "c"] becomes "ab Pay c", with recorded starts 0
                        // and 7.
                        val currentVariablePosition = updatedText.indexOf("$")
                        if (currentVariablePosition >= 0) {
                            updatedText.replace(currentVariablePosition, currentVariablePosition + 1, placeholderArray.get(i))
                            canvCharIndexes[i] = currentVariablePosition
                        } else {
                            return@replacePlaceholders text
                        }
                    }

                    // Upper-casing happens after the start indexes are recorded and uses the
                    // default locale.
                    val spannableTxt = if (isAllCaps) {
                        SpannableString(updatedText.toString().toUpperCase())
                    } else {
                        SpannableString(updatedText.toString())
                    }

                    for (i in placeholderArray.indices) {
                        // Short or null colour and size arrays fall back to the defaults per
                        // index, so [red] with two placeholders colours the first red and the
                        // second defaultColor.
                        val placeholderColor = placeholderColors?.takeIf { it.size > i }?.get(i) ?: defaultColor
                        val textSize = placeholderTextSizes?.takeIf { it.size > i }?.get(i) ?: defaultTextSize

                        // If a Resources.NotFoundException is thrown, only this placeholder stays
                        // unstyled; its inserted text remains and the loop continues.
                        try {
                            val canvSpan = CustomFontSpan(
                                FontUtils.getFontFromAttr(context, R.attr.fontFamilyIcon),
                                placeholderColor,
                                textSize
                            )
                            spannableTxt.setSpan(canvSpan, canvCharIndexes[i],
                                canvCharIndexes[i] + placeholderArray[i].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } catch (ex: Resources.NotFoundException) {}
                    }

                    for (span in spans) {
                        spannableTxt.setSpan(span, spannedText.getSpanStart(span), spannedText.getSpanEnd(span), 0)
                    }

                    return spannableTxt
                }
            }

            return text
        }

        fun buildLinkedLines(
            context: Context,
            lines: List<MultiLineModel>?,
            saveCta: ButtonData?,
            saveClickableSpan: ClickableSpan
        ): CharSequence {
            var builder = SpannableStringBuilder("")

            if (lines != null) {
                lines.forEach {
                    val text = it.textData?.text ?: ""
                    val icon = it.textData?.prefixIcon
                    var lineText : SpannableStringBuilder = SpannableStringBuilder(text)

                    // canv icon
                    if (icon != null) {
                        // The code replaces the leading "$" of "$ text", producing the code, a
                        // space, then the text. The code is styled with the sushi_textsize_300
                        // dimension and the sushi_yellow_600 colour, with no per-index arrays.
                        icon.code?.let { code ->
                            val placeholders = ArrayList<String>()
                            val span = "$ $text"
                            placeholders.add(code)
                            lineText = SpannableStringBuilder(SpannedTextBuilder.replacePlaceholders(
                                context,
                                span,
                                placeholders.toTypedArray(),
                                null,
                                null,
                                false,
                                context.resources.getDimension(R.dimen.sushi_textsize_300),
                                ContextCompat.getColor(context, R.color.sushi_yellow_600)
                            ))
                        }
                    }

                    // color
                    var lineColor = it.textData?.color

                    // With no colour data the line keeps the view's colour; data that
                    // getColorFromData cannot resolve falls back to the secondary text colour.
                    if (lineColor != null) {
                        var color = context.getColorFromData(lineColor)
                        if (color == null) {
                            color = context.getSecondaryTextColor()
                        }
                        lineText.setSpan(ForegroundColorSpan(color), 0, lineText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // font-size
                    val textSizeData = it.textData?.font
                    if (textSizeData != null) {
                        // The font data is turned into a size value, mapped to a dimension
                        // resource by ZTextView.textSizeResource, and applied in pixels across the
                        // whole line, icon included.
                        val textSize = textSizeData.getTextSizeFromData()
                        lineText.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(
                            ZTextView.textSizeResource(textSize))),
                            0,
                            lineText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // Every line, the last included, is followed by a separator, so the CTA starts
                    // on its own line; without a CTA the result ends with a newline.
                    builder = builder.append(lineText)
                        .append(lineSeparator(it.bottomPadding))
                }
            }

            if (saveCta != null) {
                // The CTA carries only the clickable span over its full text and gets no separator
                // after it.
                var lineText: SpannableStringBuilder = SpannableStringBuilder(saveCta.text)
                lineText.setSpan(saveClickableSpan, 0, lineText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder = builder.append(lineText)
            }

            return builder
        }

        /**
         * Each branch returns "\n", so the output is the same for null, in-range or out-of-range
         * bottomPadding.
         */
        fun lineSeparator(bottomPadding: Int?): String {
            bottomPadding ?: run {
                return "\n"
            }

            if (bottomPadding !in 0..4) {
                val spaces = bottomPadding * 4
                return "\n"
            }

            return "\n"
        }
    }
}
