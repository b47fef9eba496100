package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A discount the restaurant offers; the restaurant response lists them under "discounts", each
 * wrapped in a container.
 */
public class Discount implements Serializable {

    /**
     * Each element of "discounts" is an object with one "discount" key, which is read into this.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("discount")
        Discount discount;
    }
}
