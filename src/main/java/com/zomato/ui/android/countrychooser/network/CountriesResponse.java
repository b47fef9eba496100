package com.zomato.ui.android.countrychooser.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.helpers.Country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries endpoint's answer: a status ("success" when the list is good) and the countries.
 */
public class CountriesResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Gson leaves this null when the key is missing from the answer.
     */
    @SerializedName("countries")
    @Expose
    private ArrayList<Country> countries;

    /**
     * Compare with "success" before trusting getCountries().
     */
    public String getStatus() {
        return status;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }
}
