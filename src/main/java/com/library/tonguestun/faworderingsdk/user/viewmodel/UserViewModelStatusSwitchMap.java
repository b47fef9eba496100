package com.library.tonguestun.faworderingsdk.user.viewmodel;

import com.zomato.commons.network.Resource;

public final class UserViewModelStatusSwitchMap {
    /**
     * LOADING is never set in this map, so its ordinal reads 0, while SUCCESS is 1 and ERROR 2.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    /**
     * Assigned in the static block; this map and the next both give SUCCESS 1, ERROR 2, LOADING 3.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$$;

    static {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        // Each array is sized by values() before it is filled, so every ordinal is in range.
        $SwitchMap$com$zomato$commons$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.LOADING.ordinal()] = 3;
    }
}
