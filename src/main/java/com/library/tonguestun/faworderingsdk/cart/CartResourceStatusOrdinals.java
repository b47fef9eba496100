package com.library.tonguestun.faworderingsdk.cart;

import com.zomato.commons.network.Resource;

/**
 * Four tables with the same mapping, one per switch that reads them; none may be merged or
 * reordered without changing those switches.
 */
public final class CartResourceStatusOrdinals {
    /**
     * A constant left unassigned maps to 0, so it falls to the default branch of a switch reading
     * this table.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$$$;

    static {
        // The numbers are case labels, not ordinals: SUCCESS is case 1, LOADING is case 2 and
        // ERROR is case 3.
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        // The remaining tables are built only in this block, so each must be allocated before its
        // entries are written.
        $SwitchMap$com$zomato$commons$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$$$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$$[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$$[Resource.Status.ERROR.ordinal()] = 3;
    }
}
