package com.library.tonguestun.faworderingsdk.zbenefits;

import com.zomato.commons.network.Resource;

public final class ZBenefitsStatusSwitchMap {
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
