package com.application.zomato.collections.v14.views;

import com.library.zomato.ordering.home.RequestType;
import com.zomato.commons.network.Resource;

// Ordinal-to-case lookup tables for switches over RequestType and Resource.Status.
public final class CollectionViewSwitchMaps {
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType = new int[RequestType.values().length];
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status;

    static {
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.NORMAL.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.LOAD_MORE.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.PULL_TO_REFRESH.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$ = new int[RequestType.values().length];
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.NORMAL.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.LOAD_MORE.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.PULL_TO_REFRESH.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }
}
