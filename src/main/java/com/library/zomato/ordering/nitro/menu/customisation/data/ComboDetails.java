/*
 * Holds the display data for a combo, which Gson fills from the JSON keys cover_img, title,
 * subtitle, group_navigation_details and review_screen_details. Each field has a plain getter and
 * setter with no checks or defaults, so a key absent from the JSON leaves its field null and
 * callers must handle that. Because the class is Serializable, every nested type it holds must
 * also be Serializable for Java serialization of an instance to succeed.
 */
package com.library.zomato.ordering.nitro.menu.customisation.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.tips.ReviewScreenDetails;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;

public class ComboDetails implements Serializable {
    /**
     * The cover image arrives as a bare String, not wrapped in a richer object as the title and
     * subtitle are.
     */
    @Expose
    @SerializedName("cover_img")
    private String coverImg;

    @Expose
    @SerializedName("title")
    private TextAndColorObject title;

    @Expose
    @SerializedName("subtitle")
    private TextAndColorObject subtitle;

    @Expose
    @SerializedName("group_navigation_details")
    private GroupNavigationDetails groupNavigationDetails;

    @Expose
    @SerializedName("review_screen_details")
    private ReviewScreenDetails reviewScreenDetails;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }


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

    public GroupNavigationDetails getGroupNavigationDetails() {
        return groupNavigationDetails;
    }

    public void setGroupNavigationDetails(GroupNavigationDetails groupNavigationDetails) {
        this.groupNavigationDetails = groupNavigationDetails;
    }

    public ReviewScreenDetails getReviewScreenDetails() {
        return reviewScreenDetails;
    }

    public void setReviewScreenDetails(ReviewScreenDetails reviewScreenDetails) {
        this.reviewScreenDetails = reviewScreenDetails;
    }
}
