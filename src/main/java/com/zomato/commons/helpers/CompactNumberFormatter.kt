/*
 * Shortens counts for display: values above 999 are divided by a thousand or a million and get K
 * or M appended.
 */
package com.zomato.commons.helpers

import java.text.DecimalFormat

object CompactNumberFormatter {

    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat("#.#")
    }

    @JvmStatic
    fun formatCount(value: Int): String {
        return when {
            value > 999999 -> {
                formatWithSuffix((value / 1000000f), "M")
            }
            value > 999 -> {
                formatWithSuffix((value / 1000f), "K")
            }
            else -> {
                value.toString()
            }
        }
    }

    private fun formatWithSuffix(value: Float, suffix: String): String {
        val intValue = value.toInt()
        // Shows one decimal only when the fraction exceeds 0.1. For example, 1234 gives 1.234 and
        // so "1.2K", while 1050 gives 1.05 and so "1K".
        return if (((value - intValue) > 0.1)) {
            decimalFormat.format(value) + suffix
        } else {
            intValue.toString() + suffix
        }
    }
}
