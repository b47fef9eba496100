package com.library.zomato.ordering.nitro.combo.recyclerview.data;

import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.DeliveryDetailsRvData;

/**
 * The delivery row at the top of the combo list (where the meals are delivered); the cart's
 * delivery details data under the combo list's own type, 2.
 */
public class ComboDeliveryData extends DeliveryDetailsRvData {
    /**
     * The arguments pass straight to DeliveryDetailsRvData in the same order.
     */
    public ComboDeliveryData(String address, String subtext, boolean restaurantDelivers, String subzone, String buttonText, boolean showButtonIfApplicable) {
        super(address, subtext, restaurantDelivers, subzone, buttonText, showButtonIfApplicable);
    }

    /**
     * Overrides the parent's type so the combo list's adapter binds this row under its own type.
     */
    @Override
    public int getType() {
        return 2;
    }
}
