/*
 * Gson wrapper whose only field is the status object read from the JSON key "response".
 */
package com.zomato.commons.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {
    @Expose
    @SerializedName("response")
    private ApiStatus response;

    public ApiStatus getResponse() {
        return response;
    }
}
