/*
 * Holds one immutable term row whose view type is set to 2 in the constructor.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * One term of an offer (view type 2).
 */
public class PaymentOfferTermData extends AdapterItem {

    private String title;

    public PaymentOfferTermData(String title) {
        this.title = title;
        this.type = 2;
    }

    public String getTitle() {
        return title;
    }
}
