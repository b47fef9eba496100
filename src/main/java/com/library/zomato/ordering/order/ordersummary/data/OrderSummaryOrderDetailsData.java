/*
 * Holds the five key and value pairs of the order details block. Each pair is set one at a time
 * after construction. OrderDetailsViewHolder then reads all five and writes each pair's texts into
 * the view whose id matches that pair.
 */
package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * The order details block of the order summary: order number, payment, date, phone and delivery
 * address, each a key and a value.
 */
public class OrderSummaryOrderDetailsData extends AdapterItem {

    /**
     * Every pair starts as null. OrderDetailsViewHolder.bind reads the key and value text of all
     * five pairs, so every setter must be called before the item is bound, or the bind throws
     * NullPointerException.
     */
    private KeyValueStringPairData orderNumberKeyValue;
    private KeyValueStringPairData paymentKeyValue;
    private KeyValueStringPairData timeKeyValue;
    private KeyValueStringPairData phoneKeyValue;
    private KeyValueStringPairData deliveryAddressKeyValue;

    public KeyValueStringPairData getOrderNumberKeyValue() {
        return orderNumberKeyValue;
    }

    public void setOrderNumberKeyValue(KeyValueStringPairData orderNumberKeyValue) {
        this.orderNumberKeyValue = orderNumberKeyValue;
    }

    public KeyValueStringPairData getPaymentKeyValue() {
        return paymentKeyValue;
    }

    public void setPaymentKeyValue(KeyValueStringPairData paymentKeyValue) {
        this.paymentKeyValue = paymentKeyValue;
    }

    public KeyValueStringPairData getTimeKeyValue() {
        return timeKeyValue;
    }

    /**
     * The time pair is shown in the view with id key_value_view_date.
     */
    public void setTimeKeyValue(KeyValueStringPairData timeKeyValue) {
        this.timeKeyValue = timeKeyValue;
    }

    public KeyValueStringPairData getPhoneKeyValue() {
        return phoneKeyValue;
    }

    public void setPhoneKeyValue(KeyValueStringPairData phoneKeyValue) {
        this.phoneKeyValue = phoneKeyValue;
    }

    public KeyValueStringPairData getDeliveryAddressKeyValue() {
        return deliveryAddressKeyValue;
    }

    public void setDeliveryAddressKeyValue(KeyValueStringPairData deliveryAddressKeyValue) {
        this.deliveryAddressKeyValue = deliveryAddressKeyValue;
    }
}
