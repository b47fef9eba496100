/*
 * Holds two tables from Resource.Status ordinals to small numbers, both filled the same way:
 * SUCCESS 1, LOADING 2, ERROR 3.
 */
package com.application.zomato.zomaland.v2.cart;

import com.zomato.commons.network.Resource;

public final class CartStatusSwitchMap {
    public static final int[] resourceStatusMap;
    public static final int[] resourceStatusMap2;

    static {
        // Sized from values() so every ordinal is in bounds; any constant not named here reads as
        // 0.
        resourceStatusMap = new int[Resource.Status.values().length];
        resourceStatusMap[Resource.Status.SUCCESS.ordinal()] = 1;
        resourceStatusMap[Resource.Status.LOADING.ordinal()] = 2;
        resourceStatusMap[Resource.Status.ERROR.ordinal()] = 3;
        // Built separately rather than sharing the first array, so a write to one table leaves the
        // other unchanged.
        resourceStatusMap2 = new int[Resource.Status.values().length];
        resourceStatusMap2[Resource.Status.SUCCESS.ordinal()] = 1;
        resourceStatusMap2[Resource.Status.LOADING.ordinal()] = 2;
        resourceStatusMap2[Resource.Status.ERROR.ordinal()] = 3;
    }
}
