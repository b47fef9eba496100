package com.library.zomato.ordering.searchv14.viewmodels;

import com.library.zomato.ordering.home.RequestType;
import com.zomato.commons.network.Resource;

/**
 * Ordinal-to-case-index tables for Resource.Status and RequestType, used by switch statements over
 * those enums.
 */
public final class StatusRequestTypeSwitchMap {
    /**
     * SUCCESS, ERROR and LOADING map to 1, 2 and 3; any other status stays 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    /**
     * The three RequestType tables hold identical contents; each backs a separate switch.
     */
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType;
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType$;
    public static final int[] $SwitchMap$com$library$zomato$ordering$home$RequestType$$;

    static {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        // Each RequestType table is allocated in this static block, so it is filled before any
        // switch reads it.
        $SwitchMap$com$library$zomato$ordering$home$RequestType = new int[RequestType.values().length];
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.LOAD_MORE.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.NORMAL.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType[RequestType.FILTERS.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$ = new int[RequestType.values().length];
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.LOAD_MORE.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.NORMAL.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$[RequestType.FILTERS.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$ = new int[RequestType.values().length];
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$[RequestType.LOAD_MORE.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$[RequestType.NORMAL.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$home$RequestType$$[RequestType.FILTERS.ordinal()] = 3;
    }
}
