/*
 * Lookup table for a switch on LoadMoreRequestState that tells only ERROR (1) apart from every
 * other state (0).
 */
package com.zomato.ui.lib.utils.rv.adapter.base;

import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;

public final class LoadMoreErrorSwitchMap {
    public static final int[] caseByLoadMoreRequestState = new int[UniversalAdapter.LoadMoreRequestState.values().length];

    static {
        caseByLoadMoreRequestState[UniversalAdapter.LoadMoreRequestState.ERROR.ordinal()] = 1;
    }
}
