/*
 * Maps each CrystalSeparatorType ordinal to a switch case number: LINE to 1, THICK to 2, and every
 * other constant to the array default 0.
 */
package com.library.zomato.ordering.views;

import com.zomato.ui.lib.data.CrystalSeparatorType;

public final class CrystalSeparatorTypeMap {
    // Switch case index for each separator type.
    public static final int[] caseByCrystalSeparatorType = new int[CrystalSeparatorType.values().length];

    static {
        caseByCrystalSeparatorType[CrystalSeparatorType.LINE.ordinal()] = 1;
        caseByCrystalSeparatorType[CrystalSeparatorType.THICK.ordinal()] = 2;
    }
}
