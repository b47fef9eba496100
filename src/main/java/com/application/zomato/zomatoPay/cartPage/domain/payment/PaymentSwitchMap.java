/*
 * Builds four lookup tables from enum ordinals to small numbers, each sized from its enum's
 * values() so any ordinal indexes in bounds. They cover NextActionType, PayBillStep,
 * Resource.Status and PaymentCompleteStatus. Any constant a table does not name reads as 0. The
 * static block fills every field before the class can be used, so their order here is independent
 * of the field declarations.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment;

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;
import com.zomato.commons.network.Resource;

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus;

public final class PaymentSwitchMap {
    public static final int[] nextActionTypeMap;
    public static final int[] paymentCompleteStatusMap;
    public static final int[] payBillStepMap;
    public static final int[] resourceStatusMap;

    static {
        // ADD_PHONE 1, ADD_PAYMENT 2, CHANGE_PAYMENT 3, SHOW_CANCEL_AND_PLACE_ORDER 4, PLACE_ORDER
        // 5.
        nextActionTypeMap = new int[NextActionType.values().length];
        nextActionTypeMap[NextActionType.ADD_PHONE.ordinal()] = 1;
        nextActionTypeMap[NextActionType.ADD_PAYMENT.ordinal()] = 2;
        nextActionTypeMap[NextActionType.CHANGE_PAYMENT.ordinal()] = 3;
        nextActionTypeMap[NextActionType.SHOW_CANCEL_AND_PLACE_ORDER.ordinal()] = 4;
        nextActionTypeMap[NextActionType.PLACE_ORDER.ordinal()] = 5;
        // PayBillStep is used without an import, so it resolves in this package: MAKE_ORDER 1,
        // ELIGIBLE_FOR_PAYMENT 2, MAKE_PAYMENT 3, POLL_FOR_STATUS 4.
        payBillStepMap = new int[PayBillStep.values().length];
        payBillStepMap[PayBillStep.MAKE_ORDER.ordinal()] = 1;
        payBillStepMap[PayBillStep.ELIGIBLE_FOR_PAYMENT.ordinal()] = 2;
        payBillStepMap[PayBillStep.MAKE_PAYMENT.ordinal()] = 3;
        payBillStepMap[PayBillStep.POLL_FOR_STATUS.ordinal()] = 4;
        // Only SUCCESS is set; LOADING and ERROR both read as 0.
        resourceStatusMap = new int[Resource.Status.values().length];
        resourceStatusMap[Resource.Status.SUCCESS.ordinal()] = 1;
        // The constants are lowercase in that enum: success 1, pending 2, unknown 3, failed 4.
        paymentCompleteStatusMap = new int[PaymentCompleteStatus.values().length];
        paymentCompleteStatusMap[PaymentCompleteStatus.success.ordinal()] = 1;
        paymentCompleteStatusMap[PaymentCompleteStatus.pending.ordinal()] = 2;
        paymentCompleteStatusMap[PaymentCompleteStatus.unknown.ordinal()] = 3;
        paymentCompleteStatusMap[PaymentCompleteStatus.failed.ordinal()] = 4;
    }
}
