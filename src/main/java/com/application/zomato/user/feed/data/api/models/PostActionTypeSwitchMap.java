/*
 * Maps post action types to case numbers by enum ordinal, with both arrays sized from
 * PostActionType.values() so every ordinal is a valid index. The first table numbers all nine
 * listed actions from 1 to 9, for example REPORT_POST to 5.
 */
package com.application.zomato.user.feed.data.api.models;

public final class PostActionTypeSwitchMap {
    public static final int[] caseByPostActionType = new int[PostActionType.values().length];
    public static final int[] secondCaseByPostActionType;

    static {
        caseByPostActionType[PostActionType.UNFOLLOW_USER.ordinal()] = 1;
        caseByPostActionType[PostActionType.FOLLOW_USER.ordinal()] = 2;
        caseByPostActionType[PostActionType.MUTE_USER.ordinal()] = 3;
        caseByPostActionType[PostActionType.BLOCK_USER.ordinal()] = 4;
        caseByPostActionType[PostActionType.REPORT_POST.ordinal()] = 5;
        caseByPostActionType[PostActionType.COPY_SHARE_LINK.ordinal()] = 6;
        caseByPostActionType[PostActionType.WRITE_REVIEW.ordinal()] = 7;
        caseByPostActionType[PostActionType.EDIT_REVIEW.ordinal()] = 8;
        caseByPostActionType[PostActionType.DELETE_REVIEW.ordinal()] = 9;
        // The second table sets only the first six actions, so WRITE_REVIEW, EDIT_REVIEW and
        // DELETE_REVIEW keep the default 0 here; secondCaseByPostActionType[EDIT_REVIEW.ordinal()]
        // yields 0, while the first table yields 8.
        secondCaseByPostActionType = new int[PostActionType.values().length];
        secondCaseByPostActionType[PostActionType.UNFOLLOW_USER.ordinal()] = 1;
        secondCaseByPostActionType[PostActionType.FOLLOW_USER.ordinal()] = 2;
        secondCaseByPostActionType[PostActionType.MUTE_USER.ordinal()] = 3;
        secondCaseByPostActionType[PostActionType.BLOCK_USER.ordinal()] = 4;
        secondCaseByPostActionType[PostActionType.REPORT_POST.ordinal()] = 5;
        secondCaseByPostActionType[PostActionType.COPY_SHARE_LINK.ordinal()] = 6;
    }
}
