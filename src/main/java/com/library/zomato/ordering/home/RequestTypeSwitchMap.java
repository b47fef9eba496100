package com.library.zomato.ordering.home;

import com.zomato.commons.network.Resource;

/**
 * Holds three separate case tables for RequestType and one for Resource.Status; each maps ordinals
 * to case numbers from 1 upwards.
 */
public final class RequestTypeSwitchMap {
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType;
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType$;
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType$$;

    static {
        // Here SUCCESS is 1, LOADING 2 and ERROR 3, an order unlike ResourceStatusSwitchMap, so
        // the tables cannot be swapped.
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        // Each RequestType table gets its own array, so a change to one table does not change the
        // others.
        $SwitchMap$com$library$zomato$ordering$home$RequestType = new int[RequestType.values().length];
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.PULL_TO_REFRESH.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.LOAD_MORE.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.NORMAL.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.FILTERS.ordinal()] = 4;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$ = new int[RequestType.values().length];
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.PULL_TO_REFRESH.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.LOAD_MORE.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.NORMAL.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.FILTERS.ordinal()] = 4;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$ = new int[RequestType.values().length];
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$[RequestType.PULL_TO_REFRESH.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$[RequestType.LOAD_MORE.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$[RequestType.NORMAL.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$[RequestType.FILTERS.ordinal()] = 4;
    }
}
