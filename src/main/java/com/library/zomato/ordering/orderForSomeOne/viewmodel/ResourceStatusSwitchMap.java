package com.library.zomato.ordering.orderForSomeOne.viewmodel;

import com.zomato.commons.network.Resource;

/**
 * Ordinal lookup tables used when switching over {@link Resource.Status}.
 */
public final class ResourceStatusSwitchMap {
    /**
     * Each array maps a Resource.Status ordinal to a case label; statuses left unset read as 0 and
     * so reach no case.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$$$;

    static {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        // Later tables map only SUCCESS and ERROR, so LOADING falls to the default branch of any
        // switch using them.
        $SwitchMap$com$zomato$commons$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$$$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$$[Resource.Status.ERROR.ordinal()] = 2;
    }
}
