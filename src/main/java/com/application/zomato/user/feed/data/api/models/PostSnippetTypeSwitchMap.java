package com.application.zomato.user.feed.data.api.models;

/**
 * Case table for PostSnippetType by ordinal; any constant not listed reads as 0 and goes to the
 * default branch.
 */
public final class PostSnippetTypeSwitchMap {
    public static final int[] $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType = new int[PostSnippetType.values().length];

    static {
        // Case numbers run 1 to 11 in listing order, with INVALID last; inserting a constant in
        // the middle means renumbering every later entry.
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.RESTAURANT.ordinal()] = 1;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.REVIEW.ordinal()] = 2;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.PHOTO.ordinal()] = 3;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.RATING.ordinal()] = 4;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.WELCOME_TO_FEED.ordinal()] = 5;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.BANNER_IMAGE.ordinal()] = 6;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.WHO_TO_FOLLOW.ordinal()] = 7;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.GOLD_MEMBERSHIP.ordinal()] = 8;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.SUBZONE_EXPERTISE.ordinal()] = 9;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.FACEBOOK_CONNECT.ordinal()] = 10;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostSnippetType[PostSnippetType.INVALID.ordinal()] = 11;
    }
}
