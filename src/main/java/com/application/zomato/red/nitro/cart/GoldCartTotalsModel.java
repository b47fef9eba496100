package com.application.zomato.red.nitro.cart;

public class GoldCartTotalsModel extends GoldCartModel {
    private String cartNote;

    /**
     * Public fields; onVoucherRemoved resets itemCount to 0.
     */
    public double totalAmount;
    public int itemCount;

    public String getCartNote() {
        return cartNote;
    }

    public void setCartNote(String cartNote) {
        this.cartNote = cartNote;
    }

}
