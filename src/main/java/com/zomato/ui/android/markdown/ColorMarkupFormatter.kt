/*
 * Turns {colour|text} markup into plain text coloured with a ForegroundColorSpan. Both methods
 * copy the input builder and then work in a loop. Each pass searches the copy from the start,
 * replaces the first match with its inner text and colours that range, until no markup is left.
 * format resolves the colour only through ResourceUtils.getNamedColor. formatWithColors also
 * accepts a name-number pair, which it resolves against a Context.
 */
package com.zomato.ui.android.markdown

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromData
import java.util.regex.Matcher
import java.util.regex.Pattern

internal class ColorMarkupFormatter : MarkupFormatter {

    companion object {
        /**
         * Group 2 is the colour name and group 4 is the text. Both are lazy, so the name ends at
         * the first | and the text ends at the first } after it.
         */
        private val colorPattern = Pattern.compile("(\\{)(.+?)(\\|)(.+?)(\\})")
    }

    override fun format(stringBuilder: SpannableStringBuilder): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(stringBuilder)
        var matcher: Matcher
        // A new matcher is made on each pass because replace shortens the builder. matcher.start()
        // still holds the old match start, which is where the inner text now begins. For "Pay
        // {red|now}" the match runs from 4 to 13, and "now" replaces it at 4 to 7, which gets the
        // span.
        while (colorPattern.matcher(spannableStringBuilder).also { matcher = it }.find()) {
            val colorName = matcher.group(2)
            var textStart = -1
            var textEnd = -1
            try {
                textStart = matcher.start(4)
                textEnd = matcher.end(4)
            } catch (e: IllegalStateException) {
                ZCrashLogger.logException(e)
            }
            if (textStart != -1 && textEnd != -1) {
                val subSequence = spannableStringBuilder.subSequence(textStart, textEnd)
                spannableStringBuilder.replace(matcher.start(), matcher.end(), subSequence)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(ResourceUtils.getNamedColor(colorName)),
                    matcher.start(),
                    matcher.start() + subSequence.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableStringBuilder
    }

    fun formatWithColors(
        stringBuilder: SpannableStringBuilder,
        context: Context
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(stringBuilder)
        var matcher: Matcher
        while (colorPattern.matcher(spannableStringBuilder).also { matcher = it }.find()) {
            val colorName = matcher.group(2)
            var textStart = -1
            var textEnd = -1
            try {
                textStart = matcher.start(4)
                textEnd = matcher.end(4)
            } catch (e: IllegalStateException) {
                ZCrashLogger.logException(e)
            }
            if (textStart != -1 && textEnd != -1) {
                val subSequence = spannableStringBuilder.subSequence(textStart, textEnd)
                var colorCode: Int = ResourceUtils.getNamedColor(colorName)
                // A name such as red-500 splits into two parts. When the second part passes
                // ViewUtils.isInteger, the pair becomes ColorData and is resolved through the
                // context, with 0 if that gives null. "red-" drops its trailing empty part and
                // leaves one part, so the named colour is kept.
                if (colorName != null && colorName.contains("-")) {
                    val colors = colorName.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (colors.size == 2 && ViewUtils.isInteger(colors[1])) {
                        val colorData = ColorData(colors[0], colors[1])
                        colorCode = context.getColorFromData(colorData) ?: 0
                    }
                }
                spannableStringBuilder.replace(matcher.start(), matcher.end(), subSequence)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(colorCode),
                    matcher.start(),
                    matcher.start() + subSequence.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableStringBuilder
    }
}
