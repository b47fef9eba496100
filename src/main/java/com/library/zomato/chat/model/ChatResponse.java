/*
 * Gson model for a JSON body whose "response" object holds a ChatToken, read through a getter.
 */
package com.library.zomato.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatResponse {

    @Expose
    @SerializedName("response")
    private ChatToken response;

    public ChatToken getResponse() {
        return response;
    }
}
