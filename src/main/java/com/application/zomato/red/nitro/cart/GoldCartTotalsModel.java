/*
 * Gold cart model that adds a plan id, a cart note, and public total and item count fields; the
 * presenter sets itemCount to 0 when a voucher is removed.
 */
package com.application.zomato.red.nitro.cart;

public class GoldCartTotalsModel extends GoldCartModel {
    private String cartNote;
    private int planId;

    public double totalAmount;
    public int itemCount;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getCartNote() {
        return cartNote;
    }

    public void setCartNote(String cartNote) {
        this.cartNote = cartNote;
    }

}
