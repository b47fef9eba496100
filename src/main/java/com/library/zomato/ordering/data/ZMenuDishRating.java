package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A dish's rating on the menu: the rating value and the text of its total ratings.
 */
public class ZMenuDishRating implements Serializable {

    /**
     * Being primitive, a missing value reads as 0.0 and cannot be told from a real rating of zero.
     */
    @SerializedName("value")
    @Expose
    private float value;

    @SerializedName("total_ratings")
    @Expose
    private String totalRatings;

    public float getValue() {
        return value;
    }

    public String getTotalRatings() {
        return totalRatings;
    }
}
