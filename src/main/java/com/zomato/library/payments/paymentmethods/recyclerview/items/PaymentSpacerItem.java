/*
 * Adapter item with no data of its own; its constructor only assigns the type value 5.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PaymentSpacerItem extends AdapterItem {

    public PaymentSpacerItem() {
        this.type = 5;
    }
}
