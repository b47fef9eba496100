/*
 * Pins CompactNumberFormatter.formatCount. A count below 1000 is shown unchanged. Larger counts
 * are divided by a thousand or a million, with one decimal kept only when it isn't zero: 1050
 * gives 1K, 1500 gives 1.5K and 999,900 gives 999.9K.
 */
package com.zomato.commons.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompactNumberFormatterTest {

    @Test
    public void countsAreShortenedWithOneDecimalOnlyWhenItShows() {
        assertEquals("999", CompactNumberFormatter.formatCount(999));
        assertEquals("1K", CompactNumberFormatter.formatCount(1000));
        assertEquals("1K", CompactNumberFormatter.formatCount(1050));
        assertEquals("1.5K", CompactNumberFormatter.formatCount(1500));
        assertEquals("999.9K", CompactNumberFormatter.formatCount(999_900));
        assertEquals("1M", CompactNumberFormatter.formatCount(1_000_000));
        assertEquals("2.5M", CompactNumberFormatter.formatCount(2_500_000));
    }
}
