package com.zomato.ui.lib.utils.rv.adapter.base;

import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;

/**
 * Only ERROR is mapped, to 1. Every other state reads 0 and takes the default branch.
 */
public final class LoadMoreErrorSwitchMap {
    public static final int[] $SwitchMap$com$zomato$ui$lib$utils$rv$adapter$UniversalAdapter$LoadMoreRequestState = new int[UniversalAdapter.LoadMoreRequestState.values().length];

    static {
        $SwitchMap$com$zomato$ui$lib$utils$rv$adapter$UniversalAdapter$LoadMoreRequestState[UniversalAdapter.LoadMoreRequestState.ERROR.ordinal()] = 1;
    }
}
