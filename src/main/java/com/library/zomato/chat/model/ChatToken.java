/*
 * Gson model for a JSON object whose exposed "token" string is read through a getter.
 */
package com.library.zomato.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatToken {

    @Expose
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
