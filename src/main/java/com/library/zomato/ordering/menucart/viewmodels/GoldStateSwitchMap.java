package com.library.zomato.ordering.menucart.viewmodels;

import com.library.zomato.ordering.menucart.gold.data.GoldState;
import com.zomato.commons.network.Resource;

// Ordinal lookup tables for switches over the gold state and resource status enums.
public final class GoldStateSwitchMap {
    /**
     * The three states listed map to 1 to 3. Any other GoldState reads 0 and goes to the default
     * branch.
     */
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$gold$data$GoldState = new int[GoldState.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status;

    static {
        $SwitchMap$com$library$zomato$ordering$menucart$gold$data$GoldState[GoldState.UNLOCK_IN_PROGRESS.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$menucart$gold$data$GoldState[GoldState.UNLOCK_VISIBLE.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$menucart$gold$data$GoldState[GoldState.UNLOCK_COMPLETED_BUT_HIDDEN.ordinal()] = 3;
        // Only SUCCESS and LOADING are mapped. ERROR reads 0, unlike the cart table, where ERROR
        // is 3.
        $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
    }
}
