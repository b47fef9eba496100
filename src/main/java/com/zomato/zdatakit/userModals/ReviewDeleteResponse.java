/*
 * Models the reply to a review deletion: a status string, a message and the affected Review. It is
 * read from JSON by Gson or built through the three-argument constructor, and Container holds it
 * under the "response" key.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;

public class ReviewDeleteResponse implements Serializable {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("review")
    private Review review;

    public ReviewDeleteResponse() {
    }

    public ReviewDeleteResponse(String status, String message, Review review) {
        this.status = status;
        this.message = message;
        this.review = review;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        private ReviewDeleteResponse response;

        /**
         * Starts with an empty response, so getResponse is non-null before any JSON fills it. The
         * JSON can still replace it, with null if that key holds null.
         */
        public Container() {
            this.response = new ReviewDeleteResponse();
        }

        /**
         * Stores the given response as is, null included.
         */
        public Container(ReviewDeleteResponse response) {
            this.response = response;
        }

        public ReviewDeleteResponse getResponse() {
            return response;
        }

        public void setResponse(ReviewDeleteResponse response) {
            this.response = response;
        }
    }
}
