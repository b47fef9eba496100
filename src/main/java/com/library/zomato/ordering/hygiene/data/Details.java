package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The audit's categories under their section title; the list may be null or empty.
 */
public class Details implements Serializable {

    @SerializedName("title") @Expose private String title;
    @SerializedName("categories") @Expose private List<Category> categories;

    public String getTitle() {
        return title;
    }

    /**
     * Null when the JSON has no "categories"; Gson leaves missing fields unset, so check before
     * iterating.
     */
    public List<Category> getCategories() {
        return categories;
    }
}
