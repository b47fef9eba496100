package com.application.zomato.user.feed.viewmodel;

import com.application.zomato.user.feed.data.api.models.PostActionType;
import com.zomato.commons.network.Resource;

/*
 * Ordinal lookup tables for switches over Resource.Status and PostActionType.
 */
public final class FeedViewModelSwitchMaps {
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType;

    static {
        // This table numbers LOADING first, unlike the other Status tables, so its values only
        // have meaning for switches in this class.
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        // Built after the Status table. PostActionType constants not listed here map to 0.
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType = new int[PostActionType.values().length];
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.UNFOLLOW_USER.ordinal()] = 1;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.FOLLOW_USER.ordinal()] = 2;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.COPY_SHARE_LINK.ordinal()] = 3;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.WRITE_REVIEW.ordinal()] = 4;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.EDIT_REVIEW.ordinal()] = 5;
        $SwitchMap$com$application$zomato$user$feed$data$api$models$PostActionType[PostActionType.DELETE_REVIEW.ordinal()] = 6;
    }
}
