/*
 * Gson model of one home-screen campaign: ints for the presence flag, id and block time, and
 * strings for the texts, colours, image, coupon and links. Each is read from the JSON key beside
 * it and has only a getter. A missing int key reads as 0, so a response without
 * is_campaign_present gives 0 rather than 1.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promotional campaign shown once in a while over the home screen: texts, colours, a background
 * image and where its button leads. isCampaignPresent is 1 when there is a campaign to show.
 */
public class Showcase implements Serializable {

    @Expose @SerializedName(value = "is_campaign_present") private int isCampaignPresent;
    @Expose @SerializedName(value = "campaign_id") private int campaignId;
    @Expose @SerializedName(value = "block_time") private int blockTime;
    @Expose @SerializedName(value = "title") private String showcaseTitle;
    @Expose @SerializedName(value = "description") private String showcaseDescription;
    @Expose @SerializedName(value = "action_button_text") private String actionButtonText;
    @Expose @SerializedName(value = "action_button_color") private String actionButtonColor;
    @Expose @SerializedName(value = "bg_image_url") private String bgImageUrl;
    /**
     * Code and header are separate strings, so either may be null while the other is set.
     */
    @Expose @SerializedName(value = "coupon_code") private String couponCode;
    @Expose @SerializedName(value = "coupon_header") private String couponHeader;
    @Expose @SerializedName(value = "info_text") private String infoText;
    /**
     * Both a deeplink and a URL may arrive. The model keeps both and chooses neither.
     */
    @Expose @SerializedName(value = "deeplink") private String deeplink;
    @Expose @SerializedName(value = "url") private String url;

    /**
     * Named after the JSON key rather than the field. It returns the raw int with no conversion to
     * a boolean.
     */
    public int getIs_campaign_present() { return isCampaignPresent; }
    public int getCampaignId() { return campaignId; }
    public int getBlockTime() { return blockTime; }
    public String getShowcaseTitle() { return showcaseTitle; }
    public String getShowcaseDescription() { return showcaseDescription; }
    public String getActionButtonText() { return actionButtonText; }
    public String getActionButtonColor() { return actionButtonColor; }
    public String getBgImageUrl() { return bgImageUrl; }
    public String getCouponCode() { return couponCode; }
    public String getCouponHeader() { return couponHeader; }
    public String getInfoText() { return infoText; }
    public String getDeeplink() { return deeplink; }
    public String getUrl() { return url; }
}
