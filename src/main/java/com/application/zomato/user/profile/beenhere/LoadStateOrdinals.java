package com.application.zomato.user.profile.beenhere;

import com.zomato.commons.network.LoadState;

// Maps LoadState ordinals to switch case indices.
public final class LoadStateOrdinals {
    /**
     * Indexed by LoadState ordinal and sized to every constant. States not listed below stay 0,
     * which matches no case label, so a switch on them takes its default path.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.LOADED.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.NO_CONTENT.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$network$LoadState[LoadState.FAILED.ordinal()] = 4;
    }
}
