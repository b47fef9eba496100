package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The name of the extra charge an order below the minimum amount pays.
 */
public class ExtraDeliveryChargeBelowMinObject implements Serializable, Cloneable {

    @Expose @SerializedName(value = "name") private String name;

    public String getName() {
        return name;
    }

    /**
     * A shallow copy; on failure a plain Object comes back, as the other clones in this package.
     */
    @Override
    public Object clone() {
        try {
            // This copies the one String reference. Strings are immutable, so the copy behaves
            // independently.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return new Object();
        }
    }
}
