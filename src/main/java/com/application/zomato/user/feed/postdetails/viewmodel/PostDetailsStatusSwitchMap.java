package com.application.zomato.user.feed.postdetails.viewmodel;

import com.zomato.commons.network.Resource;

/**
 * Same status mapping as the comments table: LOADING 1, SUCCESS 2, ERROR 3, and any other status
 * 0.
 */
public final class PostDetailsStatusSwitchMap {
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }
}
