/*
 * Maps each Resource.Status ordinal to a small number: LOADING 1, ERROR 2, SUCCESS 3.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment;

import com.zomato.commons.network.Resource;

public final class PaymentStatusSwitchMap {
    public static final int[] resourceStatusMap;

    static {
        // Sized from values() so every ordinal is in bounds; unassigned constants read as 0.
        resourceStatusMap = new int[Resource.Status.values().length];
        resourceStatusMap[Resource.Status.LOADING.ordinal()] = 1;
        resourceStatusMap[Resource.Status.ERROR.ordinal()] = 2;
        resourceStatusMap[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
