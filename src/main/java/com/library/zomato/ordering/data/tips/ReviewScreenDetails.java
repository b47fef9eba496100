/*
 * Groups three text-and-colour objects, a title, a subtitle and a savings text, read from JSON
 * keys of the same names. Because the class implements Serializable, TextAndColorObject must also
 * be serializable for Java serialization of an instance to succeed.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;

public class ReviewScreenDetails implements Serializable
{

    @SerializedName("title")
    @Expose
    private TextAndColorObject title;
    @SerializedName("subtitle")
    @Expose
    private TextAndColorObject subtitle;
    @SerializedName("savings_text")
    @Expose
    private TextAndColorObject savingsText;

    public TextAndColorObject getTitle() {
        return title;
    }

    public void setTitle(TextAndColorObject title) {
        this.title = title;
    }

    public TextAndColorObject getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(TextAndColorObject subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Savings text has a getter but no setter, so within this class only deserialization or
     * reflection can fill it.
     */
    public TextAndColorObject getSavingsText() {
        return savingsText;
    }

}
