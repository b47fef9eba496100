/*
 * Maps each Resource.Status ordinal to a small number: SUCCESS 1, ERROR 2, LOADING 3.
 */
package com.application.zomato.zomaland.v2.viewmodel;

import com.zomato.commons.network.Resource;

public final class ViewModelStatusSwitchMap {
    public static final int[] resourceStatusMap;

    static {
        // Sized from values() so any ordinal indexes in bounds; constants left unset read as 0.
        resourceStatusMap = new int[Resource.Status.values().length];
        resourceStatusMap[Resource.Status.SUCCESS.ordinal()] = 1;
        resourceStatusMap[Resource.Status.ERROR.ordinal()] = 2;
        resourceStatusMap[Resource.Status.LOADING.ordinal()] = 3;
    }
}
