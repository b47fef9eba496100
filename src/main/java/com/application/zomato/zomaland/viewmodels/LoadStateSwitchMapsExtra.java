package com.application.zomato.zomaland.viewmodels;

import com.zomato.commons.network.LoadState;

/**
 * Ordinal lookup tables used by switch statements over {@link LoadState}.
 */
public final class LoadStateSwitchMapsExtra {
    /**
     * One slot per LoadState constant; all six constants are mapped, so only a constant added
     * later would read 0 and take the default.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$LoadState = new int[LoadState.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$LoadState$;

    static {
        // LOADED is label 1 here, but LOADING takes label 1 in the second table; each switch must
        // use the table built for it.
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.LOADED.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.FAILED.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.INTERNET_NOT_AVBL.ordinal()] = 4;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.NO_CONTENT.ordinal()] = 5;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.PARTIAL_LOAD.ordinal()] = 6;
        // LOADING and LOADED swap labels 1 and 2 in this table; FAILED through PARTIAL_LOAD keep
        // labels 3 to 6.
        $SwitchMap$com$zomato$commons$network$LoadState$ = new int[LoadState.values().length];
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.LOADED.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.FAILED.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.INTERNET_NOT_AVBL.ordinal()] = 4;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.NO_CONTENT.ordinal()] = 5;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.PARTIAL_LOAD.ordinal()] = 6;
    }
}
