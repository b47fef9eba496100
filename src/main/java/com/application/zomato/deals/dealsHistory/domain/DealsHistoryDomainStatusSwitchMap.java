/*
 * Two separate tables map each Resource.Status ordinal to a case number for int switches, and they
 * number the same three statuses in different orders.
 */
package com.application.zomato.deals.dealsHistory.domain;

import com.zomato.commons.network.Resource;

/* Ordinal lookup tables used by switch statements over Resource.Status. */
public final class DealsHistoryDomainStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
        // Unlisted statuses keep the default 0, which matches no numbered case.
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
