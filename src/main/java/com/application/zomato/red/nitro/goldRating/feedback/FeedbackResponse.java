/*
 * Gson model for a feedback reply, holding status, message and an aerobar response string behind
 * plain getters; FeedbackEnvelope wraps it under the "response" key and is what postFeedback
 * returns.
 */
package com.application.zomato.red.nitro.goldRating.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponse {

    /**
     * A non-static inner class, so each instance belongs to an enclosing FeedbackResponse.
     */
    public class FeedbackEnvelope {

        @SerializedName(value = "response")
        @Expose
        private FeedbackResponse response;

        public FeedbackResponse getResponse() {
            return response;
        }

    }

    @SerializedName(value = "status")
    @Expose
    private String status;

    @SerializedName(value = "message")
    @Expose
    private String message;

    @SerializedName(value = "aerobar_response")
    @Expose
    private String aerobarResponse;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getAerobarResponse() { return aerobarResponse; }
}
