/*
 * Carries two deep-link URLs, one for a restaurant page and one for its Android menu page. It also
 * holds the default and menu link labels, mapped from four JSON keys, with a plain getter and
 * setter for each.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UberDeeplinkInfo implements Serializable {


    /**
     * Every field starts as an empty string, so an object built without values for these keys
     * returns "" rather than null. A setter can still store null, and the getters return whatever
     * was stored.
     */
    @Expose
    @SerializedName(value = "deeplink_restaurant_menu_url_android")
    String deeplinkRestaurantMenuUrl="";

    @Expose
    @SerializedName(value = "deeplink_restaurant_url")
    String deeplinkRestaurantUrl="";

    @Expose
    @SerializedName(value = "link_default_text")
    String linkDefaultText="";

    @Expose
    @SerializedName(value = "link_menu_text")
    String linkMenuText="";

    public String getDeeplinkRestaurantMenuUrl() {
        return deeplinkRestaurantMenuUrl;
    }

    public void setDeeplinkRestaurantMenuUrl(String deeplinkRestaurantMenuUrl) {
        this.deeplinkRestaurantMenuUrl = deeplinkRestaurantMenuUrl;
    }

    public String getDeeplinkRestaurantUrl() {
        return deeplinkRestaurantUrl;
    }

    public void setDeeplinkRestaurantUrl(String deeplinkRestaurantUrl) {
        this.deeplinkRestaurantUrl = deeplinkRestaurantUrl;
    }

    public String getLinkDefaultText() {
        return linkDefaultText;
    }

    public void setLinkDefaultText(String linkDefaultText) {
        this.linkDefaultText = linkDefaultText;
    }

    public String getLinkMenuText() {
        return linkMenuText;
    }

    public void setLinkMenuText(String linkMenuText) {
        this.linkMenuText = linkMenuText;
    }
}
