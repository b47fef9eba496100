/*
 * Lookup table for a switch on UniversalAdapter.LoadMoreRequestState: STARTED gives 1, ERROR 2,
 * FINISHED 3, and any other state stays 0.
 */
package com.zomato.ui.lib.utils.rv.adapter;

public final class LoadMoreStateSwitchMap {
    public static final int[] caseByLoadMoreRequestState = new int[UniversalAdapter.LoadMoreRequestState.values().length];

    static {
        caseByLoadMoreRequestState[UniversalAdapter.LoadMoreRequestState.STARTED.ordinal()] = 1;
        caseByLoadMoreRequestState[UniversalAdapter.LoadMoreRequestState.ERROR.ordinal()] = 2;
        caseByLoadMoreRequestState[UniversalAdapter.LoadMoreRequestState.FINISHED.ordinal()] = 3;
    }
}
