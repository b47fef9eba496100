package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A charge of the restaurant's menu (packaging, delivery, an "extra" charge below a minimum
 * order), copied into the cart as an order item.
 */
public class ZMenuCharge implements Serializable {

    /**
     * Wrapper for each entry of the menu's "charges" list, where the charge arrives under "charge".
     */
    public static class Container implements Serializable {
        @SerializedName("charge")
        @Expose
        private ZMenuCharge charge;

        public ZMenuCharge getCharge() {
            return charge;
        }
    }

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Read this together with isPercentage: a value of 5 means 5 percent when that flag is true,
     * and an amount of 5 when it is false.
     */
    @SerializedName("value")
    @Expose
    private double value;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * A missing key reads as false, and a missing value reads as 0.
     */
    @SerializedName("is_percentage")
    @Expose
    private boolean isPercentage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public boolean isPercentage() {
        return isPercentage;
    }
}
