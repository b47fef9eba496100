/*
 * Maps each resource status to a case number by enum ordinal: LOADING to 1, SUCCESS to 2 and ERROR
 * to 3. Both tables hold the same values, and any status not listed reads 0.
 */
package com.application.zomato.user.feed.comments.viewmodel;

import com.zomato.commons.network.Resource;

public final class CommentsStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;

    static {
        caseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
