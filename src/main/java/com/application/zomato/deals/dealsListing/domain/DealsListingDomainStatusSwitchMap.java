/*
 * Maps Resource.Status ordinals to case numbers so an int switch can branch on status.
 */
package com.application.zomato.deals.dealsListing.domain;

import com.zomato.commons.network.Resource;

/* Ordinal lookup table used by switch statements over Resource.Status. */
public final class DealsListingDomainStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        // Here SUCCESS is 1, ERROR 2 and LOADING 3, so indexing with LOADING.ordinal() returns 3.
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }
}
