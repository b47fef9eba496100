/*
 * Maps post footer types to case numbers by ordinal: SOCIAL_ACTION_FOOTER to 1, INVALID to 2, and
 * any other type to 0.
 */
package com.application.zomato.user.feed.data.api.models;

public final class PostFooterTypeSwitchMap {
    public static final int[] caseByPostFooterType = new int[PostFooterType.values().length];

    static {
        caseByPostFooterType[PostFooterType.SOCIAL_ACTION_FOOTER.ordinal()] = 1;
        caseByPostFooterType[PostFooterType.INVALID.ordinal()] = 2;
    }
}
