package com.library.tonguestun.faworderingsdk.cart;

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus;

/**
 * Lookup table from a PaymentCompleteStatus ordinal to a small case number, so a switch stays
 * stable if the enum's declaration order changes.
 */
public final class PaymentStatusOrdinals {
    /**
     * Sized to the enum's length; any constant not assigned below keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus = new int[PaymentCompleteStatus.values().length];

    static {
        // Cases are numbered 1 to 4 in this order; a switch reading this table depends on these
        // numbers.
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.success.ordinal()] = 1;
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.failed.ordinal()] = 2;
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.unknown.ordinal()] = 3;
        $SwitchMap$payments$zomato$commons$paymentkitutils$PaymentCompleteStatus[PaymentCompleteStatus.pending.ordinal()] = 4;
    }
}
