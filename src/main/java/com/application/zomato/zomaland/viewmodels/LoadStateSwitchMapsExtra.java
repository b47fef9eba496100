/*
 * Looks up a case number for a LoadState by its ordinal() in int arrays sized to
 * LoadState.values().length, filled once at class initialization, so a constant added later reads
 * 0.
 */
package com.application.zomato.zomaland.viewmodels;

import com.zomato.commons.network.LoadState;

/**
 * Ordinal lookup tables used by switch statements over {@link LoadState}.
 */
public final class LoadStateSwitchMapsExtra {
    public static final int[] caseByLoadState = new int[LoadState.values().length];
    public static final int[] secondCaseByLoadState;

    static {
        caseByLoadState[LoadState.LOADED.ordinal()] = 1;
        caseByLoadState[LoadState.LOADING.ordinal()] = 2;
        caseByLoadState[LoadState.FAILED.ordinal()] = 3;
        caseByLoadState[LoadState.INTERNET_NOT_AVBL.ordinal()] = 4;
        caseByLoadState[LoadState.NO_CONTENT.ordinal()] = 5;
        caseByLoadState[LoadState.PARTIAL_LOAD.ordinal()] = 6;
        secondCaseByLoadState = new int[LoadState.values().length];
        // LOADING and LOADED trade places relative to the table above (1 and 2 here), while
        // INTERNET_NOT_AVBL still gives 4 and NO_CONTENT still gives 5.
        secondCaseByLoadState[LoadState.LOADING.ordinal()] = 1;
        secondCaseByLoadState[LoadState.LOADED.ordinal()] = 2;
        secondCaseByLoadState[LoadState.FAILED.ordinal()] = 3;
        secondCaseByLoadState[LoadState.INTERNET_NOT_AVBL.ordinal()] = 4;
        secondCaseByLoadState[LoadState.NO_CONTENT.ordinal()] = 5;
        secondCaseByLoadState[LoadState.PARTIAL_LOAD.ordinal()] = 6;
    }
}
