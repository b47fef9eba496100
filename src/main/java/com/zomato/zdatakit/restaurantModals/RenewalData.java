/*
 * Gson fills the title and subtitle from keys of the same names. Either stays null when its key is
 * missing, and only getters read them.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The renewal banner of the gold unlocked page.
 */
public class RenewalData implements Serializable {

    @Expose @SerializedName(value = "title") private String title;
    @Expose @SerializedName(value = "subtitle") private String subtitle;

    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
}
