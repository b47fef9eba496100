/*
 * Gold cart model that also stores a quantity, set through updateStatus, and a limit; neither
 * value is checked against the other here.
 */
package com.application.zomato.red.nitro.cart;

public class GoldCartLimitModel extends GoldCartModel {
    private int quantity;
    private int limit;

    public int getQuantity() {
        return quantity;
    }

    public void updateStatus(int quantity) {
        this.quantity = quantity;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
