/*
 * Maps a PaymentCompleteStatus ordinal to a case number: success 1, failed 2, unknown 3, pending
 * 4. Any other constant reads 0.
 */
package com.library.tonguestun.faworderingsdk.cart;

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus;

public final class PaymentStatusOrdinals {
    public static final int[] caseByPaymentCompleteStatus = new int[PaymentCompleteStatus.values().length];

    static {
        caseByPaymentCompleteStatus[PaymentCompleteStatus.success.ordinal()] = 1;
        caseByPaymentCompleteStatus[PaymentCompleteStatus.failed.ordinal()] = 2;
        caseByPaymentCompleteStatus[PaymentCompleteStatus.unknown.ordinal()] = 3;
        caseByPaymentCompleteStatus[PaymentCompleteStatus.pending.ordinal()] = 4;
    }
}
