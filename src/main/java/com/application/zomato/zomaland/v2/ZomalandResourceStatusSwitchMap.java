/*
 * Builds a table from each Resource.Status ordinal to a small number: SUCCESS 1, LOADING 2, ERROR
 * 3.
 */
package com.application.zomato.zomaland.v2;

import com.zomato.commons.network.Resource;

public final class ZomalandResourceStatusSwitchMap {
    public static final int[] resourceStatusMap;

    static {
        // Sized by values().length so any constant's ordinal indexes in bounds; constants not set
        // below read as 0.
        resourceStatusMap = new int[Resource.Status.values().length];
        resourceStatusMap[Resource.Status.SUCCESS.ordinal()] = 1;
        resourceStatusMap[Resource.Status.LOADING.ordinal()] = 2;
        resourceStatusMap[Resource.Status.ERROR.ordinal()] = 3;
    }
}
