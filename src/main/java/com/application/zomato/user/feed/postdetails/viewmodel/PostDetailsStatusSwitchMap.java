/*
 * Maps resource statuses to case numbers by ordinal, LOADING to 1, SUCCESS to 2 and ERROR to 3;
 * any other status reads 0.
 */
package com.application.zomato.user.feed.postdetails.viewmodel;

import com.zomato.commons.network.Resource;

public final class PostDetailsStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
