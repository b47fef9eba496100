/*
 * Holds a restaurant's buffet price, a tax flag and a detail text parsed by Gson. A static
 * Container unwraps the buffet_detail key. Price and detail start empty and the tax flag starts at
 * 0, so an absent key still leaves usable values.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class RestaurantBuffetDetails implements Serializable {
    @SerializedName(value = "price")
    @Expose
    String price = "";
    @SerializedName(value = "taxes_extra_flag")
    @Expose
    int taxesExtra = 0;
    @SerializedName(value = "detail")
    @Expose
    String details = "";

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the stored text through Strings.stripHtml on every call. setDetails keeps its input
     * as given, so the stored value stays raw.
     */
    public String getDetails() {
        return Strings.stripHtml(details);
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * The flag is 1 when taxes are charged on top of the price.
     */
    public boolean isTaxExtra() {
        return taxesExtra == 1;
    }

    public static class Container implements Serializable {
        @SerializedName(value = "buffet_detail")
        @Expose
        RestaurantBuffetDetails buffetDetails;

        public RestaurantBuffetDetails getBuffetDetails() {
            return buffetDetails;
        }

        public void setBuffetDetails(RestaurantBuffetDetails buffetDetails) {
            this.buffetDetails = buffetDetails;
        }
    }
}
