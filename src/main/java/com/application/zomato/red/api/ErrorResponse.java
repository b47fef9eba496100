/*
 * Gson model for an error body carrying a message and a title; Wrapper reads the same object when
 * it is nested under a "response" key.
 */
package com.application.zomato.red.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("title")
    private String title;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This is the response type of RedApi.requestCallback, so callers reach the message through
     * getResponse.
     */
    public class Wrapper {

        public ErrorResponse getResponse() {
            return response;
        }

        @Expose
        @SerializedName("response")
        private ErrorResponse response;
    }
}
