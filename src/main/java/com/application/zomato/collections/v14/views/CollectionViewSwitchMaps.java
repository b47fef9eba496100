/*
 * Builds arrays once, when the class is initialised, that map an enum constant's ordinal to a
 * fixed case number from 1 to 3, so a switch can branch on those numbers.
 */
package com.application.zomato.collections.v14.views;

import com.library.zomato.ordering.home.RequestType;
import com.zomato.commons.network.Resource;

// Ordinal-to-case lookup tables for switches over RequestType and Resource.Status.
public final class CollectionViewSwitchMaps {
    /**
     * Sized by values().length so every ordinal is a valid index; a constant not assigned in the
     * static block keeps the default 0.
     */
    public static final int[] caseByRequestType = new int[RequestType.values().length];
    public static final int[] secondCaseByRequestType;
    public static final int[] caseByStatus;

    static {
        caseByRequestType[RequestType.NORMAL.ordinal()] = 1;
        caseByRequestType[RequestType.LOAD_MORE.ordinal()] = 2;
        caseByRequestType[RequestType.PULL_TO_REFRESH.ordinal()] = 3;
        secondCaseByRequestType = new int[RequestType.values().length];
        secondCaseByRequestType[RequestType.NORMAL.ordinal()] = 1;
        secondCaseByRequestType[RequestType.LOAD_MORE.ordinal()] = 2;
        secondCaseByRequestType[RequestType.PULL_TO_REFRESH.ordinal()] = 3;
        caseByStatus = new int[Resource.Status.values().length];
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
