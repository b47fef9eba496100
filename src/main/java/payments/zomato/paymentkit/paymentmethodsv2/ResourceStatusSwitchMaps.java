package payments.zomato.paymentkit.paymentmethodsv2;

import payments.zomato.network.Resource;

/* Ordinal lookup tables used by switch statements over Resource.Status. */
public final class ResourceStatusSwitchMaps {
    /**
     * Status tables map LOADING, SUCCESS and ERROR to 1, 2 and 3; any other status constant reads
     * 0 and reaches the default branch.
     */
    public static final int[] $SwitchMap$payments$zomato$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$payments$zomato$network$Resource$Status$;
    public static final int[] $SwitchMap$payments$zomato$network$Resource$Status$$;
    public static final int[] $SwitchMap$payments$zomato$network$Resource$Status$$$;
    public static final int[] $SwitchMap$payments$zomato$network$Resource$Status$$$$;
    public static final int[] $SwitchMap$payments$zomato$network$Resource$Status$$$$$;

    static {
        // The labels depend only on ordinal(), so reordering the Status constants needs no edit
        // here, but adding one leaves it at 0 until a line is added.
        $SwitchMap$payments$zomato$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$payments$zomato$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$payments$zomato$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        // Every later table repeats the same three labels, one array per switch site, so a change
        // to one switch's cases must be made in its own array only.
        $SwitchMap$payments$zomato$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$payments$zomato$network$Resource$Status$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$payments$zomato$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$payments$zomato$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$payments$zomato$network$Resource$Status$$ = new int[Resource.Status.values().length];
        $SwitchMap$payments$zomato$network$Resource$Status$$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$payments$zomato$network$Resource$Status$$[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$payments$zomato$network$Resource$Status$$[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$payments$zomato$network$Resource$Status$$$ = new int[Resource.Status.values().length];
        $SwitchMap$payments$zomato$network$Resource$Status$$$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$payments$zomato$network$Resource$Status$$$[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$payments$zomato$network$Resource$Status$$$[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$payments$zomato$network$Resource$Status$$$$ = new int[Resource.Status.values().length];
        $SwitchMap$payments$zomato$network$Resource$Status$$$$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$payments$zomato$network$Resource$Status$$$$[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$payments$zomato$network$Resource$Status$$$$[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$payments$zomato$network$Resource$Status$$$$$ = new int[Resource.Status.values().length];
        $SwitchMap$payments$zomato$network$Resource$Status$$$$$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$payments$zomato$network$Resource$Status$$$$$[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$payments$zomato$network$Resource$Status$$$$$[Resource.Status.ERROR.ordinal()] = 3;
    }
}
