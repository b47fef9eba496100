/*
 * Lookup table that gives each Resource.Status a small case number, filled once when the class
 * loads.
 */
package com.application.zomato.user.cover.viewmodel;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case numbers
public final class ResourceStatusMap {

    /**
     * Sized to every status; any status not assigned below keeps 0.
     */
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }
}
