/*
 * Gson model for the outer JSON object, whose "response" key holds an AddedPlacesResponse; the
 * activity's request is typed to return it.
 */
package com.application.zomato.activities.addedplaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddPlacesResponseContainer implements Serializable {

    @SerializedName("response")
    @Expose
    private AddedPlacesResponse response;

    public AddedPlacesResponse getResponse() {
        return response;
    }

}
