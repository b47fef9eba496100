/*
 * Replaces [text](destination) markup with the bare text, which carries a LinkClickableSpan for
 * the destination. Unlike the colour formatter, it edits and returns the builder it was given, so
 * the caller's builder changes.
 */
package com.zomato.ui.android.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.zomato.commons.logging.ZCrashLogger
import java.util.regex.Matcher
import java.util.regex.Pattern

internal class LinkMarkupFormatter : MarkupFormatter {

    companion object {
        private val linkPattern = Pattern.compile("(\\[)(.+?)(]\\()(.+?)(\\))")
    }

    override fun format(stringBuilder: SpannableStringBuilder): SpannableStringBuilder {
        var matcher: Matcher
        // Each pass rescans from the start with a new matcher after the previous replace. For "Tap
        // [here](x)" the match runs from 4 to 13, and "here" ends up at 4 to 8 with the span.
        while (linkPattern.matcher(stringBuilder).also { matcher = it }.find()) {
            val linkDestination = matcher.group(4)
            var textStart = -1
            var textEnd = -1
            try {
                textStart = matcher.start(2)
                textEnd = matcher.end(2)
            } catch (e: IllegalStateException) {
                ZCrashLogger.logException(e)
            }
            if (textStart != -1 && textEnd != -1) {
                val subSequence = stringBuilder.subSequence(textStart, textEnd)
                stringBuilder.replace(matcher.start(), matcher.end(), subSequence)
                stringBuilder.setSpan(
                    LinkClickableSpan(linkDestination),
                    matcher.start(),
                    matcher.start() + subSequence.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return stringBuilder
    }
}
