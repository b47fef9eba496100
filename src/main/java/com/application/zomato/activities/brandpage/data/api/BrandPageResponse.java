/*
 * Holds the brand page payload that Gson fills from the JSON keys named in the annotations, and
 * turns its restaurant list into adapter rows. getListItems wraps each parsed restaurant in a
 * BrandRestaurantRow, and every row shares the response-wide outlet sort text and distance flag.
 * BrandRestaurantCard reads the brand restaurant, logo, colour and ccp image through the getters.
 */
package com.application.zomato.activities.brandpage.data.api;

import com.application.zomato.activities.brandpage.data.row.BrandRestaurantRow;
import com.application.zomato.data.Restaurant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public class BrandPageResponse {
    @Expose
    @SerializedName(value = "ccp_image")
    String ccpImage;

    public String getCcpImage() {
        return ccpImage;
    }

    @Expose
    @SerializedName(value = "restaurants")
    private List<Restaurant> restaurants;

    @Expose
    @SerializedName(value = "brand_page_restaurant")
    private Restaurant brandPageRestaurant;

    @Expose
    @SerializedName(value = "num_found")
    private int numFound;

    @Expose
    @SerializedName(value = "brand_color")
    private String brandColor;

    @Expose
    @SerializedName(value = "brand_logo")
    private String brandLogo;

    @Expose
    @SerializedName(value = "outlet_sorted_text")
    String outletSortedText;

    @Expose
    @SerializedName(value = "should_show_distance")
    boolean shouldShowDistance;

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public int getNumFound() {
        return numFound;
    }

    /**
     * Builds a new list on each call, with one row per restaurant in parsed order. The restaurants
     * list is iterated without a check, so it must be non-null here. An empty list gives an empty
     * result.
     */
    public List<AdapterItem> getListItems() {

        List<AdapterItem> listItems = new ArrayList<>();
        for (Restaurant restaurant : this.restaurants) {
            listItems.add(new BrandRestaurantRow(restaurant, outletSortedText, shouldShowDistance));
        }
        return listItems;
    }

    public String getBrandColor() {
        return brandColor;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public Restaurant getBrandPageRestaurant() {
        return brandPageRestaurant;
    }
}
