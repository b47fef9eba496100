/*
 * Builds three Resource.Status tables indexed by ordinal: the first numbers SUCCESS, LOADING and
 * ERROR as 1 to 3, and the other two map only SUCCESS to 1.
 */
package com.library.zomato.ordering.home;

import com.zomato.commons.network.Resource;

public final class StatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;
    public static final int[] thirdCaseByStatus;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        // In this table and the next, every status but SUCCESS reads 0; for example,
        // secondCaseByStatus[ERROR.ordinal()] is 0.
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        thirdCaseByStatus = new int[Resource.Status.values().length];
        thirdCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
    }
}
