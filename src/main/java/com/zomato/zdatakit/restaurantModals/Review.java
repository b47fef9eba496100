package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A review as the screens use it: BaseReview plus the tags picked while writing it, grouped by
 * tag type. The lists are typed so that Gson reads a server review's tags as ReviewTag items, as
 * the screens use them; the review kit sets its own ReviewTag subclass, and the getter stays raw.
 */
public class Review extends BaseReview implements Serializable {

    @Expose @SerializedName(value = "review_tags") private HashMap<String, ArrayList<ReviewTag>> reviewTags;

    public Review() {
        super();
    }

    /**
     * Shallow copy, like BaseReview's: the tag map is shared with the source.
     */
    public Review(Review source) {
        super(source);
        if (source != null) {
            this.reviewTags = source.reviewTags;
        }
    }

    public HashMap getReviewTags() {
        return reviewTags;
    }

    public void setReviewTags(HashMap<String, ? extends ArrayList<? extends ReviewTag>> reviewTags) {
        this.reviewTags = (HashMap) reviewTags;
    }

    /**
     * Wrapper for responses that nest the review under a "review" key.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "review")
        Review review;

        public Review getReview() {
            return review;
        }

        public void setReview(Review review) {
            this.review = review;
        }
    }
}
