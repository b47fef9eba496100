/*
 * Two separate arrays that map a Resource.Status ordinal to a case number, both in the order ERROR
 * 1, LOADING 2, SUCCESS 3. Unset constants read 0. secondCaseByStatus is allocated inside the
 * static block before its own writes.
 */
package com.library.tonguestun.faworderingsdk.location.selectcafe;

import com.zomato.commons.network.Resource;

public final class SelectCafeStatusOrdinals {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;

    static {
        caseByStatus[Resource.Status.ERROR.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 3;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
