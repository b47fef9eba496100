/*
 * Spells a whole number in lower-case English words by recursion. Values under twenty come
 * straight from the UNITS table, and tens use the TENS table. Hundreds, thousands and millions
 * each split into a leading part and a remainder, and both parts are converted in turn.
 */
package com.library.zomato.ordering.utils;

/**
 * Writes a whole number in lower-case English words, e.g. 2 gives "two" and 21 gives
 * "twenty one"; the buy-one-get-one toasts count their pairs with it.
 */
public class NumberToWords {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen"};

    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};

    private NumberToWords() {
    }

    public static String convert(int number) {
        if (number < 0) {
            return "minus " + convert(-number);
        }
        if (number < 20) {
            return UNITS[number];
        }
        if (number < 100) {
            // For example, 45 gives TENS[4] "forty" plus " five", while 40 stops at "forty".
            return TENS[number / 10] + (number % 10 != 0 ? " " + UNITS[number % 10] : "");
        }
        if (number < 1000) {
            return UNITS[number / 100] + " hundred" + (number % 100 != 0 ? " " + convert(number % 100) : "");
        }
        if (number < 1000000) {
            // No "and" is added: 1234 gives convert(1) + " thousand " + convert(234), which is
            // "one thousand two hundred thirty four".
            return convert(number / 1000) + " thousand" + (number % 1000 != 0 ? " " + convert(number % 1000) : "");
        }
        return convert(number / 1000000) + " million" + (number % 1000000 != 0 ? " " + convert(number % 1000000) : "");
    }
}
