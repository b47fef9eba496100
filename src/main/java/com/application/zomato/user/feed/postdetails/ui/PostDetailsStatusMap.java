/*
 * Maps each Resource.Status ordinal to a small case number, so a switch can branch on SUCCESS as
 * 1, ERROR as 2 and LOADING as 3.
 */
package com.application.zomato.user.feed.postdetails.ui;

import com.zomato.commons.network.Resource;

/*
 * Ordinal lookup table for switches over Resource.Status.
 */
public final class PostDetailsStatusMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }
}
