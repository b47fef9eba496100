/*
 * Maps each Resource.Status ordinal to a case number: SUCCESS 1, LOADING 2, ERROR 3, the reverse
 * of the sibling maps' order.
 */
package com.library.tonguestun.faworderingsdk.support.answer;

import com.zomato.commons.network.Resource;

public final class AnswerStatusSwitchMap {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
