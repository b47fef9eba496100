/*
 * Two ordinal-indexed tables, filled when the class loads, turn a GoldState or a Resource.Status
 * into a case number for a switch.
 */
package com.library.zomato.ordering.menucart.viewmodels;

import com.library.zomato.ordering.menucart.gold.data.GoldState;
import com.zomato.commons.network.Resource;

// Ordinal lookup tables for switches over the gold state and resource status enums.
public final class GoldStateSwitchMap {
    public static final int[] caseByGoldState = new int[GoldState.values().length];
    public static final int[] caseByStatus;

    static {
        caseByGoldState[GoldState.UNLOCK_IN_PROGRESS.ordinal()] = 1;
        caseByGoldState[GoldState.UNLOCK_VISIBLE.ordinal()] = 2;
        caseByGoldState[GoldState.UNLOCK_COMPLETED_BUT_HIDDEN.ordinal()] = 3;
        // Only SUCCESS and LOADING are set, so ERROR reads 0 and reaches a switch's default
        // branch.
        caseByStatus = new int[Resource.Status.values().length];
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
    }
}
