/*
 * Wraps a single Review read from the "review" key, and Container reads it from under "response".
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;

public class ReviewLikeResponse implements Serializable {
    @Expose
    @SerializedName("review")
    Review review;

    public Review getReview() {
        return review;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        private ReviewLikeResponse resp = new ReviewLikeResponse();

        public ReviewLikeResponse getResp() {
            return resp;
        }
    }
}
