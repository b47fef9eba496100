/*
 * Provides StyleSpan helpers and a relative-time formatter behind static entry points that forward
 * to one private SpanHelper. The span methods work around a HashMap from span object to integer
 * id. matchSpansByText builds that map by comparing each span's text with id-to-text entries.
 * replaceSpansWithTokens then swaps each mapped span's text for a "{uid:id}" token, while
 * extractSpanTexts and spanTextsById read the texts back out keyed by id. Lookups go through the
 * span objects themselves, so the map has to come from spans of the same text, or of a copy made
 * with the SpannableStringBuilder constructor, which reuses those span objects.
 */
package com.zomato.library.mediakit

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger
import kotlin.math.floor

/**
 * Utility functions for handling style spans and formatting relative times.
 */
object SpannedTextUtils {

    // Shared helper instance
    private val helper = SpanHelper()

    // Public API methods that delegate to the helper
    @JvmStatic
    fun replaceSpansWithTokens(builder: SpannableStringBuilder, spanIdMap: HashMap<StyleSpan, Int>?): String {
        return helper.replaceSpansWithTokens(builder, spanIdMap)
    }

    @JvmStatic
    fun matchSpansByText(builder: SpannableStringBuilder, spanTextMap: Map<Int, String>?): HashMap<StyleSpan, Int> {
        return helper.matchSpansByText(builder, spanTextMap)
    }

    @JvmStatic
    fun formatRelativeTime(timeStamp: Long): String {
        return helper.formatRelativeTime(timeStamp)
    }

    @JvmStatic
    fun extractSpanTexts(spanned: CharSequence, spanTextMap: HashMap<StyleSpan, Int>?): HashMap<Int?, String> {
        return helper.extractSpanTexts(spanned, spanTextMap)
    }

    /**
     * Forwards the tag and message unchanged to ZLogger.logInfo.
     */
    @JvmStatic
    fun log(tag: String, message: String?) = helper.log(tag, message)

    @JvmStatic
    fun spanTextsById(ssb: SpannableStringBuilder, spanMap: HashMap<StyleSpan, Int>?): HashMap<Int?, String> {
        return helper.spanTextsById(ssb, spanMap)
    }

    // Internal helper class for span operations
    private class SpanHelper {

        /**
         * Replaces spans with tokens {uid:id} in a copy of the SpannableStringBuilder
         */
        fun replaceSpansWithTokens(ssb: SpannableStringBuilder, spanMap: HashMap<StyleSpan, Int>?): String {
            // Work on a copy
            val temp = SpannableStringBuilder(ssb)

            // Get all spans once
            val spans = temp.getSpans(0, temp.length, StyleSpan::class.java)

            val spanArray = LinkedHashMap<Int?, String>()

            // early return for no spanMap
            if (spanMap.isNullOrEmpty()) {
                // With no ids to substitute, the copy's plain text is returned; toString keeps the
                // characters and drops all spans.
                return temp.toString()
            }

            // Span bounds are read again for each span after earlier replacements, so a token
            // longer or shorter than the text it replaces does not misplace later spans. For
            // example, "Hi Bob" with a span on "Bob" mapped to 7 becomes "Hi {uid:7}". containsKey
            // finds the spans because the copy holds the caller's span objects.
            spans.forEach { span ->
                if (spanMap.containsKey(span)) {
                    val id = spanMap[span]
                    val text = temp.subSequence(temp.getSpanStart(span), temp.getSpanEnd(span)).toString()
                    temp.replace(temp.getSpanStart(span), temp.getSpanEnd(span), "{uid:$id}")
                    spanArray[id] = text
                }
            }

            return temp.toString()
        }

        /**
         * Extracts the span texts for each id present in spanMap from the given CharSequence
         * @return Map<Int, String> where key is id and value is the span text
         */
        fun extractSpanTexts(spanned: CharSequence, spanMap: HashMap<StyleSpan, Int>?): HashMap<Int?, String> {
            // Dispatch is on the runtime type: a SpannedString is read directly, and a
            // SpannableStringBuilder goes through spanTextsById. Any other CharSequence, including
            // a SpannableString or a plain String, yields an empty map.
            when (spanned) {
                is SpannedString -> {
                    return extractSpannedStringTexts(spanned, spanMap)
                }
                is SpannableStringBuilder -> {
                    return spanTextsById(spanned, spanMap)
                }
            }
            return HashMap() // Return empty map if type is unrecognized
        }

        /**
         * Helper for SpannedString
         */
        fun extractSpannedStringTexts(ss: SpannedString, spanMap: HashMap<StyleSpan, Int>?): HashMap<Int?, String> {
            // Entries keep the order in which getSpans returned the spans. The key type is Int?
            // only because map lookup returns a nullable value.
            val result = LinkedHashMap<Int?, String>()
            // early return for no spanMap
            if (spanMap.isNullOrEmpty()) {
                return result
            }
            // No copy is made here, since a SpannedString cannot be edited and this method only
            // reads from it.
            val spans = ss.getSpans(0, ss.length, StyleSpan::class.java)
            spans.forEach { span ->
                if (spanMap.containsKey(span)) {
                    val id = spanMap[span]
                    val text = ss.subSequence(ss.getSpanStart(span), ss.getSpanEnd(span)).toString()
                    // If two spans share an id, only the text of the later one remains.
                    result[id] = text
                }
            }

            return result
        }

        /**
         * Matches spans by text and returns a map of span to ID
         */
        fun matchSpansByText(
            spannableStringBuilder: SpannableStringBuilder,
            spanTextMap: Map<Int, String>?
        ): HashMap<StyleSpan, Int> {

            // Work on a copy
            val temp = SpannableStringBuilder(spannableStringBuilder)

            // Get all spans once
            val spans: Array<StyleSpan> = temp.getSpans(0, temp.length, StyleSpan::class.java)
            val spanIds = HashMap<StyleSpan, Int>()

            //early return for no spanTextMap
            if (spanTextMap.isNullOrEmpty()) {
                return spanIds
            }

            // Each span's text is compared with every entry; spans whose text matches none are
            // left out of the result.
            spans.forEach { span: StyleSpan ->
                val spanText = temp.subSequence(temp.getSpanStart(span), temp.getSpanEnd(span)).toString()

                // Look up in spanTextMap; the first matching entry wins
                for (entry in spanTextMap.entries) {
                    // The match ignores case and walks spanTextMap in its own iteration order.
                    // With {3:"bob", 5:"BOB"} in insertion order, a span over "Bob" gets 3, and
                    // two spans over the same text both get that id.
                    if (entry.value.equals(spanText, ignoreCase = true)) {
                        spanIds[span] = entry.key
                        break
                    }
                }

            }

            return spanIds
        }

        /**
         * Collects the text of each span present in spanMap, keyed by its id
         */
        fun spanTextsById(ssb: SpannableStringBuilder, spanMap: HashMap<StyleSpan, Int>?): HashMap<Int?, String> {
            // Mirrors extractSpannedStringTexts for a builder, reading from a copy so the caller's
            // builder is not touched.
            val temp = SpannableStringBuilder(ssb)
            val spans = temp.getSpans(0, temp.length, StyleSpan::class.java)
            val result = LinkedHashMap<Int?, String>()

            // early return for no spanMap
            if (spanMap.isNullOrEmpty()) {
                return result
            }
            spans.forEach { span ->
                if (spanMap.containsKey(span)) {
                    val id = spanMap[span]
                    val text = temp.subSequence(temp.getSpanStart(span), temp.getSpanEnd(span)).toString()
                    result[id] = text
                }
            }

            return result
        }

        fun log(tag: String, message: String?) {
            ZLogger.logInfo(tag, message)
        }

        /**
         * Formats time difference into human-readable format
         */
        fun formatRelativeTime(timeStamp: Long): String {
            // Thresholds are in seconds, so timeStamp must be epoch seconds. minutes is 60, hours
            // is 60*60 = 3600, days is 86400, and months is 30 days, or 2592000.
            val minutes: Long = 60
            val hours = minutes * minutes
            val days = hours * 24
            val months = days * 30
            // This is the age in seconds. A timestamp in the future gives a negative age, which
            // falls into the first branch.
            val timestamp = System.currentTimeMillis() / 1000 - timeStamp
            return when {
                (timestamp < minutes) -> {
                    // Every age under 60 seconds, including negative ages, reaches the "now"
                    // string.
                    if (timestamp < 60) {
                        ResourceUtils.getString(R.string.now)
                    } else {
                        ResourceUtils.getString(R.string.x_seconds, timestamp)
                    }
                }
                (timestamp < 2 * minutes) -> {
                    // Ages from 60 to 119 seconds read as one minute.
                    ResourceUtils.getString(R.string.one_minute)
                }
                (timestamp < hours) -> {
                    // Integer division already truncates, so floor leaves the value as it is; 150
                    // s gives 150/60 = 2 minutes.
                    ResourceUtils.getString(R.string.x_minutes, floor((timestamp / minutes).toDouble()).toInt())
                }
                (timestamp < 120 * minutes) -> {
                    // Ages from 3600 to 7199 seconds read as one hour.
                    ResourceUtils.getString(R.string.one_hour)
                }
                (timestamp < days) -> {
                    // Whole hours: 10000 s gives 10000/3600 = 2.
                    ResourceUtils.getString(R.string.x_hours, floor((timestamp / hours).toDouble()).toInt())
                }
                (timestamp < 48 * hours) -> {
                    // Ages from 86400 to 172799 seconds read as one day.
                    ResourceUtils.getString(R.string.one_day)
                }
                (timestamp < 7 * days) -> {
                    // Whole days: 300000 s gives 300000/86400 = 3.
                    ResourceUtils.getString(R.string.x_days, floor((timestamp / days).toDouble()).toInt())
                }
                (timestamp < months) -> {
                    // Ages from 7 up to 14 days read as one week. After that, whole days are
                    // divided by 7, so 20 days gives 2 weeks and 29 days gives 4.
                    if (timestamp < 14 * days) {
                        ResourceUtils.getString(R.string.one_week)
                    } else {
                        ResourceUtils.getString(
                            R.string.x_weeks,
                            floor(((timestamp / days) / 7).toDouble()).toInt()
                        )
                    }
                }
                (timestamp < months * 12) -> {
                    // This local months is a count that shadows the 30-day threshold. Ages of 30
                    // to 59 days give 1 and the one-month string, and 100 days gives 3.
                    val months = floor(((timestamp / days) / 30).toDouble()).toInt()
                    if (months <= 1) {
                        ResourceUtils.getString(R.string.one_month)
                    } else {
                        ResourceUtils.getString(R.string.x_months, months)
                    }
                }
                else -> {
                    // A year here is 360 days, or 12 months of 30. So 400 days is 13 months, and
                    // 13/12 = 1 gives one year, while 800 days gives 26/12 = 2 years.
                    val years = floor((((timestamp / days) / 30) / 12).toDouble()).toInt()
                    if (years <= 1) {
                        ResourceUtils.getString(R.string.one_year)
                    } else {
                        ResourceUtils.getString(R.string.x_years, years)
                    }
                }
            }
        }
    }
}
