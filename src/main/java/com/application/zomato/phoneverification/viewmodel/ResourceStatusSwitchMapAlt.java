/*
 * Two tables indexed by Resource.Status ordinal, each giving SUCCESS 1, ERROR 2 and LOADING 3. Any
 * other status reads as 0, the array default.
 */
package com.application.zomato.phoneverification.viewmodel;

import com.zomato.commons.network.Resource;

// Ordinal lookup tables for switching on Resource.Status
public final class ResourceStatusSwitchMapAlt
{
    /**
     * Its length equals the number of statuses, so no ordinal falls outside the array.
     */
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;

    static
    {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }
}
