/*
 * Maps a SearchEditTextLayout.Mode ordinal to a case number: SELECTED gives 1, UNSELECTED gives 2,
 * anything else 0.
 */
package com.library.tonguestun.faworderingsdk.cart.ui;

public final class SearchModeOrdinals {
    public static final int[] caseByMode = new int[SearchEditTextLayout.Mode.values().length];

    static {
        caseByMode[SearchEditTextLayout.Mode.SELECTED.ordinal()] = 1;
        caseByMode[SearchEditTextLayout.Mode.UNSELECTED.ordinal()] = 2;
    }
}
