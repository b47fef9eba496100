package com.application.zomato.phoneverification.viewmodel;

import com.zomato.commons.network.Resource;

// Ordinal lookup tables for switching on Resource.Status
public final class ResourceStatusSwitchMap
{
    /**
     * Maps each status ordinal to a case number: SUCCESS 1, ERROR 2, LOADING 3; any other status
     * stays 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$;

    static
    {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        // Second table with the same mapping, filled only after the first.
        $SwitchMap$com$zomato$commons$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.LOADING.ordinal()] = 3;
    }
}
