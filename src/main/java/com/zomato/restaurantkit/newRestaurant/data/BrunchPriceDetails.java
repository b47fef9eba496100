/*
 * Holds brunch pricing parsed by Gson. Container matches a JSON wrapper whose "price_detail" key
 * holds the actual details, so callers unwrap them with getPriceDetails.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrunchPriceDetails implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes shape.
     */
    private static final long serialVersionUID = -487502562728497047L;
    @SerializedName("price")
    @Expose
    String price;

    @SerializedName("taxes_extra_flag")
    @Expose
    int tax;

    /**
     * details defaults to "", while price stays null when its key is absent.
     */
    @SerializedName("details")
    @Expose
    String details = "";

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public static class Container implements Serializable {
        @SerializedName("price_detail")
        @Expose
        BrunchPriceDetails priceDetails;

        public BrunchPriceDetails getPriceDetails() {
            return priceDetails;
        }

        public void setBrunchPriceDetails(BrunchPriceDetails priceDetails) {
            this.priceDetails = priceDetails;
        }
    }
}
