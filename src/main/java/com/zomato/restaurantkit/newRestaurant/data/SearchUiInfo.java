/*
 * Holds force-hide flags for parts of the search UI, parsed by Gson. Each flag is a Boolean
 * wrapper, so an absent key leaves null rather than false, and unboxing a getter's result without
 * a null check throws NullPointerException. The class and two of its getters are package-private.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class SearchUiInfo implements Serializable {

    @SerializedName(value = "force_hide_booking")
    @Expose
    private Boolean forceHideBooking;

    @SerializedName(value = "force_hide_gold")
    @Expose
    private Boolean forceHideGold;

    @SerializedName(value = "force_hide_o2")
    @Expose
    private Boolean forceHideO2;

    @SerializedName(value = "force_hide_events")
    @Expose
    private Boolean forceHideEvents;

    @SerializedName(value = "force_hide_card_offers")
    @Expose
    private Boolean forceHideCardOffers;

    Boolean getForceHideBooking() {
        return forceHideBooking;
    }

    Boolean getForceHideO2() {
        return forceHideO2;
    }

    public Boolean getForceHideGold() {
        return forceHideGold;
    }

    public Boolean getForceHideEvents() {
        return forceHideEvents;
    }

    public Boolean getForceHideCardOffers() {
        return forceHideCardOffers;
    }
}
