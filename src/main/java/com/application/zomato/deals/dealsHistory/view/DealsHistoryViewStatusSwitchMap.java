/*
 * Maps Resource.Status ordinals to case numbers for an int switch.
 */
package com.application.zomato.deals.dealsHistory.view;

import com.zomato.commons.network.Resource;

/* Ordinal lookup table used by switch statements over Resource.Status. */
public final class DealsHistoryViewStatusSwitchMap {
    /**
     * One slot per status; any status other than these three stays 0 and matches no numbered case.
     */
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
