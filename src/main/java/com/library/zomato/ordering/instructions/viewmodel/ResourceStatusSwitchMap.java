package com.library.zomato.ordering.instructions.viewmodel;

import com.zomato.commons.network.Resource;

/**
 * Maps each Resource.Status ordinal to a small case number, so a switch does not depend on the
 * enum's declaration order.
 */
public final class ResourceStatusSwitchMap {
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status$;

    static {
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        // The second table leaves LOADING at 0, so LOADING matches no case through it.
        $SwitchMap$com$zomato$commons$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status$[Resource.Status.ERROR.ordinal()] = 2;
    }
}
