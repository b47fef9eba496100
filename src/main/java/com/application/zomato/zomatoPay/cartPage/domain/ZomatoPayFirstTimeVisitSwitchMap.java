/*
 * Builds five lookup tables from enum ordinals to small numbers, each sized from its enum's
 * values() so any ordinal indexes in bounds. Four cover Resource.Status, and one covers
 * ZomatoPayFirstTimeVisitAction. Any constant a table does not name reads as 0.
 */
package com.application.zomato.zomatoPay.cartPage.domain;

import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayFirstTimeVisitAction;
import com.zomato.commons.network.Resource;

public final class ZomatoPayFirstTimeVisitSwitchMap {
    public static final int[] resourceStatusMap;
    public static final int[] resourceStatusMap2;
    public static final int[] resourceStatusMap3;
    public static final int[] resourceStatusMap4;
    public static final int[] visitActionMap;

    static {
        // SUCCESS 1, ERROR 2, LOADING 3.
        resourceStatusMap = new int[Resource.Status.values().length];
        resourceStatusMap[Resource.Status.SUCCESS.ordinal()] = 1;
        resourceStatusMap[Resource.Status.ERROR.ordinal()] = 2;
        resourceStatusMap[Resource.Status.LOADING.ordinal()] = 3;
        // Same three statuses in another order: LOADING 1, ERROR 2, SUCCESS 3, so the same status
        // can give a different number depending on the table read.
        resourceStatusMap2 = new int[Resource.Status.values().length];
        resourceStatusMap2[Resource.Status.LOADING.ordinal()] = 1;
        resourceStatusMap2[Resource.Status.ERROR.ordinal()] = 2;
        resourceStatusMap2[Resource.Status.SUCCESS.ordinal()] = 3;
        // Only SUCCESS is set, so LOADING and ERROR both read as 0 here and cannot be told apart
        // by this table.
        resourceStatusMap3 = new int[Resource.Status.values().length];
        resourceStatusMap3[Resource.Status.SUCCESS.ordinal()] = 1;
        // Same content as resourceStatusMap3: SUCCESS 1, every other status 0.
        resourceStatusMap4 = new int[Resource.Status.values().length];
        resourceStatusMap4[Resource.Status.SUCCESS.ordinal()] = 1;
        // DISMISSED 1, YES 2, NO 3; any other visit action reads as 0.
        visitActionMap = new int[ZomatoPayFirstTimeVisitAction.values().length];
        visitActionMap[ZomatoPayFirstTimeVisitAction.DISMISSED.ordinal()] = 1;
        visitActionMap[ZomatoPayFirstTimeVisitAction.YES.ordinal()] = 2;
        visitActionMap[ZomatoPayFirstTimeVisitAction.NO.ordinal()] = 3;
    }
}
