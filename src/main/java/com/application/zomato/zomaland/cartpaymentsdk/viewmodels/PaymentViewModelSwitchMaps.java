/*
 * Turns a Resource.Status, NextActionType or PaymentCompleteStatus constant into a small case
 * number by indexing an int array with the constant's ordinal(). Each array is sized from
 * values().length and filled once in the static initializer when the class is first used, so every
 * ordinal is in range. Any constant that is not assigned keeps Java's default of 0, which matches
 * no numbered case. Looking up a null constant throws NullPointerException from ordinal().
 */
package com.application.zomato.zomaland.cartpaymentsdk.viewmodels;

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;
import com.zomato.commons.network.Resource;

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus;

/**
 * Ordinal lookup tables used by switch statements over enums.
 */
public final class PaymentViewModelSwitchMaps {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;
    public static final int[] thirdCaseByStatus;
    public static final int[] caseByNextActionType;
    public static final int[] caseByPaymentCompleteStatus;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        thirdCaseByStatus = new int[Resource.Status.values().length];
        // Numbering here starts with LOADING, so LOADING gives 1 and SUCCESS gives 2, unlike the
        // two tables above where SUCCESS gives 1.
        thirdCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        thirdCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        thirdCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        caseByNextActionType = new int[NextActionType.values().length];
        // Only ADD_PHONE is numbered, so every other NextActionType reads 0 from this table.
        caseByNextActionType[NextActionType.ADD_PHONE.ordinal()] = 1;
        caseByPaymentCompleteStatus = new int[PaymentCompleteStatus.values().length];
        caseByPaymentCompleteStatus[PaymentCompleteStatus.success.ordinal()] = 1;
        caseByPaymentCompleteStatus[PaymentCompleteStatus.failed.ordinal()] = 2;
        caseByPaymentCompleteStatus[PaymentCompleteStatus.unknown.ordinal()] = 3;
        caseByPaymentCompleteStatus[PaymentCompleteStatus.pending.ordinal()] = 4;
    }
}
