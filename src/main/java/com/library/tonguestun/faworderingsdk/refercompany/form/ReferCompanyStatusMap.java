package com.library.tonguestun.faworderingsdk.refercompany.form;

import com.zomato.commons.network.Resource;

public final class ReferCompanyStatusMap {
    /**
     * Case numbers by Resource.Status ordinal: ERROR 1, LOADING 2, SUCCESS 3; any other status
     * stays 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
