package com.application.zomato.zomaland.cartpaymentsdk.views;

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;
import com.zomato.commons.network.Resource;

/**
 * Ordinal lookup tables used by switch statements over enums.
 */
public final class PaymentViewSwitchMaps {
    /**
     * Each array has one slot per constant of its enum, so indexing with any ordinal stays in
     * bounds; unmapped constants read 0 and reach the switch default.
     */
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType = new int[NextActionType.values().length];
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$$;

    static {
        // Five NextActionType constants get labels 1 to 5; any other constant reads 0 and falls
        // through to the default case.
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_PHONE.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_PAYMENT.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_PAYMENT.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.PLACE_ORDER.ordinal()] = 4;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.SHOW_CANCEL_AND_PLACE_ORDER.ordinal()] = 5;
        // Same labels as the table above, kept as a separate array so each switch owns its own
        // mapping.
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$ = new int[NextActionType.values().length];
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.ADD_PHONE.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.ADD_PAYMENT.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.CHANGE_PAYMENT.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.PLACE_ORDER.ordinal()] = 4;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.SHOW_CANCEL_AND_PLACE_ORDER.ordinal()] = 5;
        // SUCCESS, LOADING and ERROR map to 1, 2 and 3 in this table and in the next one.
        $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 3;
        // This table swaps the order: ERROR is label 2 and LOADING is label 3, unlike the two
        // tables above, so do not reuse it for their switches.
        $SwitchMap$com$zomato$commons$network$Resource$Status$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.LOADING.ordinal()] = 3;
    }
}
