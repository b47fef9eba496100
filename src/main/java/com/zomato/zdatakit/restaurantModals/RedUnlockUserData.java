/*
 * Gson model holding a member's name, phone and country fields, each read from its JSON key and
 * left null when absent. There are only getters, so the values stay as parsed.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member's details as the gold unlock pages show them.
 */
public class RedUnlockUserData implements Serializable {

    @Expose @SerializedName(value = "name") private String name;
    @Expose @SerializedName(value = "phone") private String phone;
    /**
     * Kept apart from the phone; nothing in this class joins the two.
     */
    @Expose @SerializedName(value = "country_code") private String countryCode;
    @Expose @SerializedName(value = "country_id") private String countryId;

    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getCountryCode() { return countryCode; }
    public String getCountryId() { return countryId; }
}
