/*
 * Holds four lookup arrays, indexed by Resource.Status ordinal, that turn a status into a small
 * case number: SUCCESS gives 1 and ERROR gives 2 in each array. Every array is sized to the full
 * status count, so any status left unassigned reads as 0.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel;

import com.zomato.commons.network.Resource;

/**
 * Ordinal lookup tables used when switching over {@link Resource.Status}.
 */
public final class ResourceStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;
    public static final int[] thirdCaseByStatus;
    public static final int[] fourthCaseByStatus;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
        // From here on LOADING is left unset, so in the remaining three arrays it maps to 0 rather
        // than 3.
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        thirdCaseByStatus = new int[Resource.Status.values().length];
        thirdCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        thirdCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        fourthCaseByStatus = new int[Resource.Status.values().length];
        fourthCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        fourthCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
    }
}
