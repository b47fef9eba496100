/*
 * Holds lookup tables that turn Resource.Status and RequestType constants into fixed case numbers,
 * indexed by ordinal and filled once when the class loads.
 */
package com.library.zomato.ordering.searchv14.viewmodels;

import com.library.zomato.ordering.home.RequestType;
import com.zomato.commons.network.Resource;

public final class StatusRequestTypeSwitchMap {
    /**
     * SUCCESS, ERROR and LOADING map to 1, 2 and 3; any other Status ordinal reads 0.
     */
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    /**
     * The three RequestType tables hold identical mappings, LOAD_MORE 1, NORMAL 2 and FILTERS 3,
     * so each switch site can index its own array.
     */
    public static final int[] caseByRequestType;
    public static final int[] secondCaseByRequestType;
    public static final int[] thirdCaseByRequestType;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
        // Allocated here rather than at its declaration, but still sized by the full RequestType
        // count before any entry is set.
        caseByRequestType = new int[RequestType.values().length];
        caseByRequestType[RequestType.LOAD_MORE.ordinal()] = 1;
        caseByRequestType[RequestType.NORMAL.ordinal()] = 2;
        caseByRequestType[RequestType.FILTERS.ordinal()] = 3;
        secondCaseByRequestType = new int[RequestType.values().length];
        secondCaseByRequestType[RequestType.LOAD_MORE.ordinal()] = 1;
        secondCaseByRequestType[RequestType.NORMAL.ordinal()] = 2;
        secondCaseByRequestType[RequestType.FILTERS.ordinal()] = 3;
        thirdCaseByRequestType = new int[RequestType.values().length];
        thirdCaseByRequestType[RequestType.LOAD_MORE.ordinal()] = 1;
        thirdCaseByRequestType[RequestType.NORMAL.ordinal()] = 2;
        thirdCaseByRequestType[RequestType.FILTERS.ordinal()] = 3;
    }
}
