/*
 * Lookup tables that turn a Resource.Status into a fixed case number. Index an array with
 * status.ordinal() to read 1 for SUCCESS, 2 for LOADING or 3 for ERROR. All four arrays hold the
 * same mapping but are separate objects, so a write into one leaves the others unchanged.
 */
package com.library.tonguestun.faworderingsdk.cart;

import com.zomato.commons.network.Resource;

public final class CartResourceStatusOrdinals {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;
    public static final int[] thirdCaseByStatus;
    public static final int[] fourthCaseByStatus;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        thirdCaseByStatus = new int[Resource.Status.values().length];
        thirdCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        thirdCaseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        thirdCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        fourthCaseByStatus = new int[Resource.Status.values().length];
        fourthCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        fourthCaseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        fourthCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
