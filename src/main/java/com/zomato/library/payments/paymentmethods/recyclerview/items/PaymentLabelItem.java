/*
 * Adapter item holding a single text string; unlike the sibling items, it sets its type, 7,
 * through the AdapterItem constructor.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PaymentLabelItem extends AdapterItem {

    String text;

    public PaymentLabelItem(String text) {
        super(7);
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
