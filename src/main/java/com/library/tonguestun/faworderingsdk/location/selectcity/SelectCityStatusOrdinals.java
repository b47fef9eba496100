/*
 * Maps a Resource.Status ordinal to a case number: ERROR 1, LOADING 2, SUCCESS 3. Any other
 * constant reads 0.
 */
package com.library.tonguestun.faworderingsdk.location.selectcity;

import com.zomato.commons.network.Resource;

public final class SelectCityStatusOrdinals {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.ERROR.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
