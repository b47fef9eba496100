package com.library.tonguestun.faworderingsdk.zbenefits;

import com.zomato.commons.network.Resource;

public final class ZBenefitsStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.ERROR.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
