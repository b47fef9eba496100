/*
 * Gson model for the inner response object. Its "response" array becomes the added places list,
 * and "status" must read "success" for the activity to show them.
 */
package com.application.zomato.activities.addedplaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AddedPlacesResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private ArrayList<AddedPlace> addedPlaces;

    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<AddedPlace> getAddedPlaces() {
        return addedPlaces;
    }

    public String getStatus() {
        return status;
    }
}
