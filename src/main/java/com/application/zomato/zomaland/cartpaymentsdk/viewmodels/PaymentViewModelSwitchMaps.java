package com.application.zomato.zomaland.cartpaymentsdk.viewmodels;

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;
import com.zomato.commons.network.Resource;

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus;

/**
 * Ordinal lookup tables used by switch statements over enums.
 */
public final class PaymentViewModelSwitchMaps {
    /**
     * Sized from values().length, so every constant gets a slot; constants left unset stay 0,
     * which no case label uses, so they fall to the switch default.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$;
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$$;
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType;
    public static final int[] $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus;

    static {
        // Tables map an ordinal to a case label, so a switch keeps working when Resource.Status
        // constants are reordered; the label numbers, not the ordinals, must match the switch.
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 3;
        // This table numbers LOADING first, so label 1 means LOADING here but SUCCESS in the two
        // tables above; keep each table paired with its own switch.
        $SwitchMap$com$zomato$commons$network$Resource$Status$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status$$[Resource.Status.ERROR.ordinal()] = 3;
        // Only ADD_PHONE gets a label; every other NextActionType reads 0 and takes the default
        // branch.
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType = new int[NextActionType.values().length];
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_PHONE.ordinal()] = 1;
        // All four PaymentCompleteStatus constants are mapped, labels 1 to 4; a constant added
        // later would read 0.
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus = new int[PaymentCompleteStatus.values().length];
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.success.ordinal()] = 1;
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.failed.ordinal()] = 2;
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.unknown.ordinal()] = 3;
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.pending.ordinal()] = 4;
    }
}
