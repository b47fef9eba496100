/*
 * Holds the credit info text, whether credit is enabled (false until set) and a loader flag for a
 * credits row. All three are plain mutable fields changed through setters.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class ZCreditViewHolderData extends AdapterItem {
    private String creditInfo;
    private boolean creditEnabled = false;
    private boolean loader;

    public String getCreditInfo() {
        return creditInfo;
    }

    public void setCreditInfo(String creditInfo) {
        this.creditInfo = creditInfo;
    }

    public boolean isCreditEnabled() {
        return creditEnabled;
    }

    public void setCreditEnabled(boolean creditEnabled) {
        this.creditEnabled = creditEnabled;
    }

    public boolean isLoader() {
        return loader;
    }

    public void setLoader(boolean loader) {
        this.loader = loader;
    }
}
