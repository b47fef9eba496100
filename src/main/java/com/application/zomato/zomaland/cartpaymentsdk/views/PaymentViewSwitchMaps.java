/*
 * Maps NextActionType and Resource.Status constants to case numbers 1..n, using int arrays indexed
 * by ordinal() and sized to values().length, filled once when the class initializes. An unassigned
 * slot reads 0, so any NextActionType beyond the five listed, or any status not listed, yields 0
 * and matches no numbered case. Because the index comes from ordinal() at run time, the tables
 * stay correct if the enums reorder their constants. A null constant throws NullPointerException
 * at ordinal().
 */
package com.application.zomato.zomaland.cartpaymentsdk.views;

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;
import com.zomato.commons.network.Resource;

/**
 * Ordinal lookup tables used by switch statements over enums.
 */
public final class PaymentViewSwitchMaps {
    public static final int[] caseByNextActionType = new int[NextActionType.values().length];
    public static final int[] secondCaseByNextActionType;
    public static final int[] caseByStatus;
    public static final int[] secondCaseByStatus;
    public static final int[] thirdCaseByStatus;

    static {
        // For example, PLACE_ORDER maps to 4 here and also in the second table, which repeats this
        // numbering exactly.
        caseByNextActionType[NextActionType.ADD_PHONE.ordinal()] = 1;
        caseByNextActionType[NextActionType.ADD_PAYMENT.ordinal()] = 2;
        caseByNextActionType[NextActionType.CHANGE_PAYMENT.ordinal()] = 3;
        caseByNextActionType[NextActionType.PLACE_ORDER.ordinal()] = 4;
        caseByNextActionType[NextActionType.SHOW_CANCEL_AND_PLACE_ORDER.ordinal()] = 5;
        secondCaseByNextActionType = new int[NextActionType.values().length];
        secondCaseByNextActionType[NextActionType.ADD_PHONE.ordinal()] = 1;
        secondCaseByNextActionType[NextActionType.ADD_PAYMENT.ordinal()] = 2;
        secondCaseByNextActionType[NextActionType.CHANGE_PAYMENT.ordinal()] = 3;
        secondCaseByNextActionType[NextActionType.PLACE_ORDER.ordinal()] = 4;
        secondCaseByNextActionType[NextActionType.SHOW_CANCEL_AND_PLACE_ORDER.ordinal()] = 5;
        caseByStatus = new int[Resource.Status.values().length];
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        thirdCaseByStatus = new int[Resource.Status.values().length];
        // This table puts ERROR before LOADING: SUCCESS gives 1, ERROR gives 2 and LOADING gives
        // 3, whereas the other two status tables give LOADING 2 and ERROR 3.
        thirdCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        thirdCaseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        thirdCaseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }
}
