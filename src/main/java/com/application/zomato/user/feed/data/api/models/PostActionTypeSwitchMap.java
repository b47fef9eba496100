package com.application.zomato.user.feed.data.api.models;

/**
 * Case tables for PostActionType keyed by ordinal; a constant that is not listed maps to 0, the
 * default branch.
 */
public final class PostActionTypeSwitchMap {
    public static final int[] $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType = new int[PostActionType.values().length];
    /**
     * This second table covers only the first six actions; the review actions map to 0 here.
     */
    public static final int[] $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$;

    static {
        // Numbers 1 to 9 are case labels in this order; renumbering them breaks any switch built
        // on this table.
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.UNFOLLOW_USER.ordinal()] = 1;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.FOLLOW_USER.ordinal()] = 2;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.MUTE_USER.ordinal()] = 3;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.BLOCK_USER.ordinal()] = 4;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.REPORT_POST.ordinal()] = 5;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.COPY_SHARE_LINK.ordinal()] = 6;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.WRITE_REVIEW.ordinal()] = 7;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.EDIT_REVIEW.ordinal()] = 8;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.DELETE_REVIEW.ordinal()] = 9;
        // WRITE_REVIEW, EDIT_REVIEW and DELETE_REVIEW are left unset in this table, so they take
        // the default branch.
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$ = new int[PostActionType.values().length];
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$[PostActionType.UNFOLLOW_USER.ordinal()] = 1;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$[PostActionType.FOLLOW_USER.ordinal()] = 2;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$[PostActionType.MUTE_USER.ordinal()] = 3;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$[PostActionType.BLOCK_USER.ordinal()] = 4;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$[PostActionType.REPORT_POST.ordinal()] = 5;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType$[PostActionType.COPY_SHARE_LINK.ordinal()] = 6;
    }
}
