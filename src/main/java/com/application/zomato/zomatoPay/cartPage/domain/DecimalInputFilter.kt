/*
 * Limits what can be typed into an amount field. It allows at most maxIntegerDigits before the
 * decimal separator, only one separator, and no further input once two digits follow it. Each call
 * resets its counters, reads the separators from the format, and scans the existing text in dest.
 * It then returns either the incoming text or an empty string, which rejects the input.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat

class DecimalInputFilter(
    private val format: DecimalFormat,
    private val maxIntegerDigits: Int
) : InputFilter {

    /**
     * These hold working state for one filter call, and filter resets every one of them at its
     * start.
     */
    private var filteredText: CharSequence = ""
    private var groupingSeparator: Char = ','
    private var decimalSeparator: Char = '.'
    private var integerDigitCount = 0
    private var fractionDigitCount = 0
    private var hasDecimalSeparator: Boolean = false
    private var inIntegerPart = true

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        integerDigitCount = 0
        inIntegerPart = true
        hasDecimalSeparator = false
        fractionDigitCount = 0
        groupingSeparator = format.decimalFormatSymbols?.groupingSeparator ?: '.'
        decimalSeparator = format.decimalFormatSymbols?.decimalSeparator ?: ','
        filteredText = source ?: ""

        // A separator typed into an empty field is accepted before any counting happens.
        if (filteredText.firstOrNull() == decimalSeparator && dest?.length == 0) {
            return filteredText
        }

        // A leading '.' turns the whole incoming text into the format's decimal separator.
        if (filteredText.firstOrNull() == '.') {
            filteredText = decimalSeparator.toString()
        }

        // Count the digits before and after the decimal separator already in the field
        dest?.let {
            (0 until it.length).forEach { i ->
                val currentChar = it[i]
                when {
                    // Grouping separators are counted on neither side. The decimal separator
                    // switches counting to the fraction part.
                    currentChar == decimalSeparator || currentChar == groupingSeparator -> if (currentChar == decimalSeparator) {
                        hasDecimalSeparator = true
                        inIntegerPart = false
                    }

                    inIntegerPart -> integerDigitCount += 1
                    else -> fractionDigitCount += 1
                }
            }
        }

        if (filteredText.firstOrNull() == decimalSeparator && hasDecimalSeparator) {
            return ""
        }

        // For example, with maxIntegerDigits 5 and dest "12345", typing "6" returns "". Typing "."
        // is allowed, because the incoming text then ends with the separator.
        if ((dest?.indexOf(decimalSeparator) ?: -1) == -1 &&
            integerDigitCount >= maxIntegerDigits && filteredText.lastOrNull() != decimalSeparator
        ) {
            return ""
        }

        return when {
            // For example, dest "12.34" has fractionDigitCount 2, so any further input is rejected
            // wherever it goes.
            fractionDigitCount >= 2 -> ""
            else -> filteredText
        }
    }
}
