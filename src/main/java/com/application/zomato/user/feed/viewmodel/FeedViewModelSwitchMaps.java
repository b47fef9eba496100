/*
 * Fills two ordinal lookup tables once at class load. Resource.Status gets LOADING 1, SUCCESS 2
 * and ERROR 3, an order unlike the other status tables here, and six PostActionType constants get
 * 1 to 6.
 */
package com.application.zomato.user.feed.viewmodel;

import com.application.zomato.user.feed.data.api.models.PostActionType;
import com.zomato.commons.network.Resource;

/*
 * Ordinal lookup tables for switches over Resource.Status and PostActionType.
 */
public final class FeedViewModelSwitchMaps {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] caseByPostActionType;

    static {
        caseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        // Any PostActionType constant without an entry below reads as 0, which lies outside the 1
        // to 6 range assigned here.
        caseByPostActionType = new int[PostActionType.values().length];
        caseByPostActionType[PostActionType.UNFOLLOW_USER.ordinal()] = 1;
        caseByPostActionType[PostActionType.FOLLOW_USER.ordinal()] = 2;
        caseByPostActionType[PostActionType.COPY_SHARE_LINK.ordinal()] = 3;
        caseByPostActionType[PostActionType.WRITE_REVIEW.ordinal()] = 4;
        caseByPostActionType[PostActionType.EDIT_REVIEW.ordinal()] = 5;
        caseByPostActionType[PostActionType.DELETE_REVIEW.ordinal()] = 6;
    }
}
