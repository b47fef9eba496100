package com.application.zomato.zomaland.viewmodels;

import com.zomato.commons.network.LoadState;

/**
 * Ordinal lookup tables used by switch statements over {@link LoadState}.
 */
public final class LoadStateSwitchMaps {
    /**
     * One slot per LoadState constant; all six constants are mapped, so no LoadState value reads 0
     * unless a constant is added later.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$LoadState = new int[LoadState.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$LoadState$;

    static {
        // LOADED is label 1 here, but in the second table LOADING is label 1; the labels must
        // match the switch that reads each table.
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.LOADED.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.FAILED.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.INTERNET_NOT_AVBL.ordinal()] = 4;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.NO_CONTENT.ordinal()] = 5;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.PARTIAL_LOAD.ordinal()] = 6;
        // Same six constants with LOADING and LOADED swapped, labels 1 and 2; labels 3 to 6 match
        // the first table.
        $SwitchMap$com$zomato$commons$network$LoadState$ = new int[LoadState.values().length];
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.LOADED.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.FAILED.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.INTERNET_NOT_AVBL.ordinal()] = 4;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.NO_CONTENT.ordinal()] = 5;
        $SwitchMap$com$zomato$commons$network$LoadState$[LoadState.PARTIAL_LOAD.ordinal()] = 6;
    }
}
