package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the rating index: a rating's image and what it stands for.
 */
public class RatingIndex implements Serializable {

    /**
     * Both values stay null when the JSON omits them; the class has no setters.
     */
    @SerializedName("rating_image") @Expose private String ratingImage;
    @SerializedName("rating_text") @Expose private String ratingText;

    public String getRatingImage() {
        return ratingImage;
    }

    public String getRatingText() {
        return ratingText;
    }
}
