/*
 * Builds a lookup from each LoadState ordinal to a switch case number from 1 to 4, so code can
 * branch on load states through plain ints.
 */
package com.application.zomato.user.profile.beenhere;

import com.zomato.commons.network.LoadState;

// Maps LoadState ordinals to switch case indices.
public final class LoadStateOrdinals {
    /**
     * Sized to the enum, so every LoadState has a slot, and any state not set below keeps 0.
     */
    public static final int[] caseByLoadState = new int[LoadState.values().length];

    static {
        caseByLoadState[LoadState.LOADED.ordinal()] = 1;
        caseByLoadState[LoadState.LOADING.ordinal()] = 2;
        caseByLoadState[LoadState.NO_CONTENT.ordinal()] = 3;
        caseByLoadState[LoadState.FAILED.ordinal()] = 4;
    }
}
