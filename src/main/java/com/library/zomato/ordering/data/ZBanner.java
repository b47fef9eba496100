/*
 * Extends the payments banner model with a menu item, a restaurant and a third title line, all
 * read from JSON by Gson. The nested Container wraps one banner under the key "banner". It names
 * the type by its full package path because the superclass has the same simple name, and the path
 * picks this subclass rather than the payments one.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZBanner extends com.zomato.library.payments.paymentdetails.ZBanner {
    @Expose
    @SerializedName(value = "item_object")
    private ZMenuItem menuItem;
    @Expose
    @SerializedName(value = "sub_sub_title")
    private String subSubTitle;
    @Expose
    @SerializedName(value = "restaurant")
    private Restaurant restaurant;

    public ZBanner(){
        super();
        // Sets the third title line to an empty string so a banner without "sub_sub_title" still
        // returns non-null text. menuItem and restaurant stay null when absent.
        subSubTitle = "";
    }

    public ZMenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(ZMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public String getSubSubTitle() {
        return subSubTitle;
    }

    public void setSubSubTitle(String subSubTitle) {
        this.subSubTitle = subSubTitle;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public static class Container implements Serializable{

        @Expose
        @SerializedName(value = "banner")
        private com.library.zomato.ordering.data.ZBanner banner;

        /**
         * Starts with an empty banner of this subclass, so getBanner returns an object even when
         * the JSON has no "banner" key.
         */
        public Container(){
            banner = new com.library.zomato.ordering.data.ZBanner();
        }

        public com.library.zomato.ordering.data.ZBanner getBanner() {
            return banner;
        }

        public void setBanner(com.library.zomato.ordering.data.ZBanner banner) {
            this.banner = banner;
        }
    }
}
