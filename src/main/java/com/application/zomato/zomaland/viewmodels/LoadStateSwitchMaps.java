/*
 * Maps each LoadState constant to a case number through int arrays indexed by ordinal() and sized
 * to LoadState.values().length, filled once at class initialization. A constant that is not listed
 * reads 0.
 */
package com.application.zomato.zomaland.viewmodels;

import com.zomato.commons.network.LoadState;

/**
 * Ordinal lookup tables used by switch statements over {@link LoadState}.
 */
public final class LoadStateSwitchMaps {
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
        // This table swaps the first two numbers, so LOADING gives 1 and LOADED gives 2, while the
        // other four match the table above (PARTIAL_LOAD is 6 in both).
        secondCaseByLoadState[LoadState.LOADING.ordinal()] = 1;
        secondCaseByLoadState[LoadState.LOADED.ordinal()] = 2;
        secondCaseByLoadState[LoadState.FAILED.ordinal()] = 3;
        secondCaseByLoadState[LoadState.INTERNET_NOT_AVBL.ordinal()] = 4;
        secondCaseByLoadState[LoadState.NO_CONTENT.ordinal()] = 5;
        secondCaseByLoadState[LoadState.PARTIAL_LOAD.ordinal()] = 6;
    }
}
