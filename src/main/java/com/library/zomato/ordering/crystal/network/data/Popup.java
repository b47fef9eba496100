/*
 * Gson model for a popup's emoji, title and subtitle, read from the JSON keys named in each
 * @SerializedName. The setters let code replace any field after parsing, and a key missing from
 * the JSON leaves its field null.
 */
package com.library.zomato.ordering.crystal.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Popup {
    @Expose
    @SerializedName("emoji")
    private String mEmoji;
    @Expose
    @SerializedName("subtitle")
    private String mSubtitle;
    @Expose
    @SerializedName("title")
    private String mTitle;

    public String getEmoji() {
        return mEmoji;
    }

    public void setEmoji(String emoji) {
        mEmoji = emoji;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
