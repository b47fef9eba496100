/*
 * Maps each Resource.Status constant to a case number through its ordinal: SUCCESS is 1, ERROR is
 * 2 and LOADING is 3, and any other status reads 0.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain;

import com.zomato.commons.network.Resource;

public final class ResourceStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }
}
