/*
 * Holds four int tables indexed by enum ordinal, all filled once in the static initializer. One
 * turns a Resource.Status into a case number and three identical ones do the same for RequestType,
 * numbering from 1. Code can then switch on a plain int.
 */
package com.library.zomato.ordering.home;

import com.zomato.commons.network.Resource;

public final class RequestTypeSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] caseByRequestType;
    public static final int[] secondCaseByRequestType;
    public static final int[] thirdCaseByRequestType;

    static {
        // The status order here is SUCCESS, LOADING, ERROR, so ERROR gives 3 in this table but 2
        // in ResourceStatusSwitchMap.
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        // The arrays are sized from values().length, so a RequestType constant with no entry reads
        // 0 instead of throwing.
        caseByRequestType = new int[RequestType.values().length];
        caseByRequestType[RequestType.PULL_TO_REFRESH.ordinal()] = 1;
        caseByRequestType[RequestType.LOAD_MORE.ordinal()] = 2;
        caseByRequestType[RequestType.NORMAL.ordinal()] = 3;
        caseByRequestType[RequestType.FILTERS.ordinal()] = 4;
        secondCaseByRequestType = new int[RequestType.values().length];
        secondCaseByRequestType[RequestType.PULL_TO_REFRESH.ordinal()] = 1;
        secondCaseByRequestType[RequestType.LOAD_MORE.ordinal()] = 2;
        secondCaseByRequestType[RequestType.NORMAL.ordinal()] = 3;
        secondCaseByRequestType[RequestType.FILTERS.ordinal()] = 4;
        thirdCaseByRequestType = new int[RequestType.values().length];
        thirdCaseByRequestType[RequestType.PULL_TO_REFRESH.ordinal()] = 1;
        thirdCaseByRequestType[RequestType.LOAD_MORE.ordinal()] = 2;
        thirdCaseByRequestType[RequestType.NORMAL.ordinal()] = 3;
        thirdCaseByRequestType[RequestType.FILTERS.ordinal()] = 4;
    }
}
