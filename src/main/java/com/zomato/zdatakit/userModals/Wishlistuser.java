/*
 * Holds a user's per-restaurant flags and rating as strings, as received from JSON, with each flag
 * starting as "false" and the rating as "0". Getters turn the flag strings into booleans, and
 * setters write "true" or "false" back, so once a setter runs the text is exactly one of those
 * two.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wishlistuser implements Serializable {

    @Expose
    @SerializedName(value = "favorite")
    String favorite = "false";

    @Expose
    @SerializedName(value = "wishlist")
    String wishlist = "false";

    @Expose
    @SerializedName(value = "beenthere")
    String beenthere = "false";

    @Expose
    @SerializedName(value = "speeddial")
    String speeddial = "false";

    @Expose
    @SerializedName(value = "rating")
    String rating = "0";

    /**
     * Unlike the other fields it has no initial value and stays null until deserialized or set.
     */
    @Expose
    @SerializedName(value = "rating_color")
    String ratingColor;

    public void setUserFavorite(boolean favorite) {
        this.favorite = (favorite) ? "true" : "false";
    }

    /**
     * Null or empty gives false; otherwise Boolean.valueOf is true only for "true" in any letter
     * case, so "1" or "yes" read false. The other flag getters apply the same rule.
     */
    public boolean isUserFavourite() {
        if (favorite == null || favorite.isEmpty())
            return false;

        return Boolean.valueOf(favorite);
    }

    public boolean isUserWishlist() {
        if (wishlist == null || wishlist.isEmpty())
            return false;

        return Boolean.valueOf(wishlist);
    }

    public void setUserWishlist(boolean wishlist) {
        this.wishlist = (wishlist) ? "true" : "false";
    }

    public boolean isUserBeenThere() {
        if (beenthere == null || beenthere.isEmpty())
            return false;

        return Boolean.valueOf(beenthere);
    }

    public void setUserBeenThere(boolean beenthere) {
        this.beenthere = (beenthere) ? "true" : "false";
    }

    public boolean isUserSpeedDial() {
        if (speeddial == null || speeddial.isEmpty())
            return false;

        return Boolean.valueOf(speeddial);
    }

    public void setUserSpeedDial(boolean speeddial) {
        this.speeddial = (speeddial) ? "true" : "false";
    }

    /**
     * Maps null, empty and the text "false" to "0"; any other text, such as "4.5", is returned
     * unchanged.
     */
    public String getRating() {
        if (rating == null || rating.isEmpty() || rating.equals("false"))
            return "0";

        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }


}
