/*
 * Holds the delivery address row: address, subtext, subzone, button text, whether the restaurant
 * delivers there, and whether a button may be shown. The row can be refreshed in place through
 * updateDeliveryDetailsRvData, so the same object can be rebound after an address change.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class DeliveryDetailsRvData extends AdapterItem {
    private String address;
    private String buttonText;
    private boolean restaurantDelivers;
    private boolean showButtonIfApplicable;
    private String subtext;
    private String subzone;

    public DeliveryDetailsRvData(String address, String subtext, boolean restaurantDelivers, String subzone, String buttonText, boolean showButtonIfApplicable) {
        this.address = address;
        this.subtext = subtext;
        this.restaurantDelivers = restaurantDelivers;
        this.subzone = subzone;
        this.buttonText = buttonText;
        this.showButtonIfApplicable = showButtonIfApplicable;
    }

    public String getAddress() {
        return this.address;
    }

    public String getSubtext() {
        return this.subtext;
    }

    public boolean doesRestaurantDeliver() {
        return this.restaurantDelivers;
    }

    public String getSubzone() {
        return this.subzone;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    @Override
    public int getType() {
        return 16;
    }

    /**
     * Replaces every field except showButtonIfApplicable, which keeps its constructor value for
     * the life of the object.
     */
    public void updateDeliveryDetailsRvData(String address, String subtext, boolean restaurantDelivers, String subzone, String buttonText) {
        this.address = address;
        this.subtext = subtext;
        this.restaurantDelivers = restaurantDelivers;
        this.subzone = subzone;
        this.buttonText = buttonText;
    }

    /**
     * Only the constructor sets the returned flag; updateDeliveryDetailsRvData leaves it
     * unchanged.
     */
    public boolean showButton() {
        return this.showButtonIfApplicable;
    }

    /**
     * Returns the same flag as doesRestaurantDeliver, so the address counts as correct exactly
     * when the restaurant delivers to it.
     */
    public boolean isAddressCorrect() {
        return this.restaurantDelivers;
    }
}
