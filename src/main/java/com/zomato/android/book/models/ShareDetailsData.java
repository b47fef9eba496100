/*
 * Holds share content parsed by Gson: a button label, general share text and a separate text for
 * social sharing. Each value is a string with a plain getter and setter, and missing keys leave it
 * null.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareDetailsData implements Serializable {

    @SerializedName("button_text")
    @Expose
    private String buttonText;

    @SerializedName("share_details_info")
    @Expose
    private String shareDetailsInfo;

    /**
     * Kept apart from shareDetailsInfo so the social text can differ; neither is derived from the
     * other here.
     */
    @SerializedName("share_details_info_for_social")
    @Expose
    private String shareDetailsInfoForSocial;

    public ShareDetailsData() {
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getShareDetailsInfo() {
        return shareDetailsInfo;
    }

    public void setShareDetailsInfo(String shareDetailsInfo) {
        this.shareDetailsInfo = shareDetailsInfo;
    }

    /**
     * @return string containing details to be shared with social media
     */
    public String getShareDetailsInfoForSocial() {
        return shareDetailsInfoForSocial;
    }

    public void setShareDetailsInfoForSocial(String shareDetailsInfoForSocial) {
        this.shareDetailsInfoForSocial = shareDetailsInfoForSocial;
    }
}
