package com.application.zomato.newRestaurant.editorialReview.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The editorial review header's popup: a message and the text of its one action; the page shows it
 * only when both are given.
 */
public class EditorialReviewPopup implements Serializable {

    /**
     * Null when the server omits the key; the header's popup needs this and the action text
     * together.
     */
    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("action_text")
    private String actionText;

    public String getDescription() {
        return description;
    }

    public String getActionText() {
        return actionText;
    }
}
