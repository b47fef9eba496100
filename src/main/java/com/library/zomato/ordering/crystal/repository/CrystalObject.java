/*
 * Gson model for one entry of the status_data list: a title, a subtitle, an integer state, an
 * action title with its deeplink, and footer text. The public constructor sets every field except
 * footerText. The fields are package-private, so other classes in this package can reach them
 * directly as well as through the getters.
 */
package com.library.zomato.ordering.crystal.repository;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrystalObject implements Serializable {

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("sub_title")
    String subtitle;

    /**
     * A plain int taken from state; nothing here checks its range, and a missing key gives 0.
     */
    @Expose
    @SerializedName("state")
    int state;

    @Expose
    @SerializedName("action_title")
    String actionTitle;

    @Expose
    @SerializedName("deeplink")
    String deeplink;

    @Expose
    @SerializedName("footer_text")
    String footerText;

    public CrystalObject(String title, String subtitle, int state, String actionTitle, String deeplink) {
        this.title = title;
        this.subtitle = subtitle;
        this.state = state;
        this.actionTitle = actionTitle;
        this.deeplink = deeplink;
    }

    /**
     * Reads title, subtitle, state, actionTitle and deeplink in that order, so any writer must use
     * the same order. footerText is not read and stays null.
     */
    protected CrystalObject(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        state = in.readInt();
        actionTitle = in.readString();
        deeplink = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }
}
