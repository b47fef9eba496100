/*
 * Maps post snippet types to case numbers 1 to 11 by ordinal, so PHOTO reads 3 and INVALID reads
 * 11. The array is sized from PostSnippetType.values(), so every ordinal is a valid index, and a
 * type without a line here reads 0.
 */
package com.application.zomato.user.feed.data.api.models;

public final class PostSnippetTypeSwitchMap {
    public static final int[] caseByPostSnippetType = new int[PostSnippetType.values().length];

    static {
        caseByPostSnippetType[PostSnippetType.RESTAURANT.ordinal()] = 1;
        caseByPostSnippetType[PostSnippetType.REVIEW.ordinal()] = 2;
        caseByPostSnippetType[PostSnippetType.PHOTO.ordinal()] = 3;
        caseByPostSnippetType[PostSnippetType.RATING.ordinal()] = 4;
        caseByPostSnippetType[PostSnippetType.WELCOME_TO_FEED.ordinal()] = 5;
        caseByPostSnippetType[PostSnippetType.BANNER_IMAGE.ordinal()] = 6;
        caseByPostSnippetType[PostSnippetType.WHO_TO_FOLLOW.ordinal()] = 7;
        caseByPostSnippetType[PostSnippetType.GOLD_MEMBERSHIP.ordinal()] = 8;
        caseByPostSnippetType[PostSnippetType.SUBZONE_EXPERTISE.ordinal()] = 9;
        caseByPostSnippetType[PostSnippetType.FACEBOOK_CONNECT.ordinal()] = 10;
        caseByPostSnippetType[PostSnippetType.INVALID.ordinal()] = 11;
    }
}
