package com.application.zomato.user.feed.data.api.models;

/**
 * Ordinal to case number table for PostFooterType; unlisted footer types read as 0.
 */
public final class PostFooterTypeSwitchMap {
    public static final int[] $SwitchMap$com$application$zomato$user$feed$data$api$models$PostFooterType = new int[PostFooterType.values().length];

    static {
        // SOCIAL_ACTION_FOOTER is case 1 and INVALID is case 2.
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostFooterType[PostFooterType.SOCIAL_ACTION_FOOTER.ordinal()] = 1;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostFooterType[PostFooterType.INVALID.ordinal()] = 2;
    }
}
