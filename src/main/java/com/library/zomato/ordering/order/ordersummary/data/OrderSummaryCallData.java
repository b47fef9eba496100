package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * The call-the-restaurant row: the text shown, the restaurant's phone numbers to call and whether
 * the call is masked.
 */
public class OrderSummaryCallData extends AdapterItem {

    private final String displayText;
    /**
     * A single string even when it holds several numbers; nothing here splits it.
     */
    private final String phoneNumbers;
    /**
     * Kept for the adapter's click handling; the view holder shows only displayText.
     */
    private final boolean callMaskingEnabled;

    public OrderSummaryCallData(String displayText, String phoneNumbers, boolean callMaskingEnabled) {
        this.displayText = displayText;
        this.phoneNumbers = phoneNumbers;
        this.callMaskingEnabled = callMaskingEnabled;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public boolean isCallMaskingEnabled() {
        return callMaskingEnabled;
    }
}
