/*
 * Maps each post header type to a case number through its ordinal, numbered 1 to 5 in the order
 * listed, from the dotted-menu actor header to INVALID; any type not listed reads 0.
 */
package com.application.zomato.user.feed.data.api.models;

public final class PostHeaderTypeSwitchMap {
    public static final int[] caseByPostHeaderType = new int[PostHeaderType.values().length];

    static {
        caseByPostHeaderType[PostHeaderType.POST_ACTOR_DETAILS_WITH_DOTTED_MENU.ordinal()] = 1;
        caseByPostHeaderType[PostHeaderType.POST_ACTOR_DETAILS_WITH_FOLLOW_BUTTON.ordinal()] = 2;
        caseByPostHeaderType[PostHeaderType.POST_ACTOR_DETAILS_WITH_NO_ACTION.ordinal()] = 3;
        caseByPostHeaderType[PostHeaderType.POST_HEADER_WITH_IMAGE_TEXT.ordinal()] = 4;
        caseByPostHeaderType[PostHeaderType.INVALID.ordinal()] = 5;
    }
}
