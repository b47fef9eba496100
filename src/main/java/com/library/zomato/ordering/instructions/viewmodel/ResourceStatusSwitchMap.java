/*
 * Translates Resource.Status values into small case numbers indexed by ordinal, so a switch on
 * status can use plain ints; for example, caseByStatus[LOADING.ordinal()] is 3.
 */
package com.library.zomato.ordering.instructions.viewmodel;

import com.zomato.commons.network.Resource;

public final class ResourceStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    /**
     * Like caseByStatus but with no entry for LOADING, which therefore stays 0.
     */
    public static final int[] secondCaseByStatus;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
    }
}
