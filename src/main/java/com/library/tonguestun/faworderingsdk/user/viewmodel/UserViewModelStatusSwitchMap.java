/*
 * Holds three tables that map each Resource.Status ordinal to a case number, each sized from the
 * enum so every status has a slot. SUCCESS is 1 and ERROR 2 in all three; LOADING is 3 only in the
 * second and third.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel;

import com.zomato.commons.network.Resource;

public final class UserViewModelStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;
    public static final int[] thirdCaseByStatus;

    static {
        // LOADING is not set here, so it keeps 0 like any status not listed.
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 3;
        thirdCaseByStatus = new int[Resource.Status.values().length];
        thirdCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        thirdCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        thirdCaseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }
}
