/*
 * Maps each Resource.Status ordinal to a small number, with ERROR before LOADING: SUCCESS 1, ERROR
 * 2, LOADING 3.
 */
package com.application.zomato.zomaland.v2.viewmodel;

import com.zomato.commons.network.Resource;

public final class ViewModelResourceStatusSwitchMap {
    public static final int[] resourceStatusMap;

    static {
        // Sized from values() so any ordinal is in bounds; constants not set here stay 0.
        resourceStatusMap = new int[Resource.Status.values().length];
        resourceStatusMap[Resource.Status.SUCCESS.ordinal()] = 1;
        resourceStatusMap[Resource.Status.ERROR.ordinal()] = 2;
        resourceStatusMap[Resource.Status.LOADING.ordinal()] = 3;
    }
}
