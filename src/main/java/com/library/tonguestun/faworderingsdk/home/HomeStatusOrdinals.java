/*
 * Maps a Resource.Status ordinal to a case number: LOADING 1, ERROR 2, SUCCESS 3. A constant not
 * listed reads 0.
 */
package com.library.tonguestun.faworderingsdk.home;

import com.zomato.commons.network.Resource;

public final class HomeStatusOrdinals {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
