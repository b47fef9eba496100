/*
 * Envelope that Gson reads when the address payload is nested under the JSON key "response",
 * exposing it through one getter.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAddressResponse implements Serializable {

    @Expose
    @SerializedName(value = "response")
    private  AddressResponse response;

    public AddressResponse getResponse() {
        return response;
    }
}
