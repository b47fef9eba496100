package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * A row of the order summary made of a key text and a value text; the adapter sets its type.
 */
public class KeyValueStringPairData extends AdapterItem {

    /**
     * Both are final, so a changed row needs a new object. Some holders parse valueText as a
     * colour int or a star count.
     */
    private final String keyText;
    private final String valueText;

    public KeyValueStringPairData(String keyText, String valueText) {
        this.keyText = keyText;
        this.valueText = valueText;
    }

    public String getKeyText() {
        return keyText;
    }

    public String getValueText() {
        return valueText;
    }
}
