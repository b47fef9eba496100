/*
 * Holds loyalty membership data, which ZLoyalty reaches under zloyalty_membership. It has three
 * parts: a balance with its title and info deeplink, a main button with its deeplink, and a share
 * section with its own colors, texts, button and message. Gson fills each field from the key in
 * its @SerializedName and leaves null for absent keys, and no getter substitutes a default. Most
 * fields have setters, but the share button's subtitle, background color and border color do not
 * and come only from deserialization.
 */
package com.library.zomato.ordering.data.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;

public class LoyaltyMembership implements Serializable {

////////////////////////////////var+constants///////////////////////////////////

    @SerializedName("balance_title")
    @Expose
    private TextAndColorObject balanceTitle;

    /**
     * Even the balance arrives as a TextAndColorObject rather than a number, so it is held as sent
     * and no arithmetic is done on it here.
     */
    @SerializedName("balance")
    @Expose
    private TextAndColorObject balance;

    @SerializedName("balance_info_deeplink")
    @Expose
    private String balanceInfoDeeplink;

    @SerializedName("loyalty_icon")
    @Expose
    private String loyaltyIcon;

    @SerializedName("title_1")
    @Expose
    private TextAndColorObject title1;

    /**
     * The JSON key is just "button", while the field and its accessors say buttonTitle. Renaming
     * the field is harmless, but the key must stay as the payload sends it.
     */
    @SerializedName("button")
    @Expose
    private TextAndColorObject buttonTitle;

    @SerializedName("button_deeplink")
    @Expose
    private String buttonDeeplink;

    /**
     * The share section's separator and background colors use keys separate from the main button
     * colors, so each part can be styled on its own.
     */
    @SerializedName("share_separator_color")
    @Expose
    private String shareSeparatorColor;

    @SerializedName("share_bg_color")
    @Expose
    private String shareBgColor;

    @SerializedName("share_title")
    @Expose
    private TextAndColorObject shareTitle;

    @SerializedName("share_sub_title")
    @Expose
    private TextAndColorObject shareSubTitle;

    @SerializedName("share_button_title")
    @Expose
    private TextAndColorObject shareButtonTitle;

    /**
     * The key "share_button_sub_title" maps to a field whose "Subtitle" has a lowercase t.
     * getShareButtonSubtitle follows that spelling, unlike getShareSubTitle.
     */
    @SerializedName("share_button_sub_title")
    @Expose
    private TextAndColorObject shareButtonSubtitle;

    @SerializedName("share_button_bg_color")
    @Expose
    private String shareButtonBgColor;

    @SerializedName("share_button_border_color")
    @Expose
    private String shareButtonBorderColor;

    /**
     * A plain text string, not a TextAndColorObject, so no color is attached;
     * setShareButtonMessage can replace it.
     */
    @SerializedName("share_button_message")
    @Expose
    private String shareButtonMessage;

    @SerializedName("membership_deeplink")
    @Expose
    private String membershipDeeplink;

    /**
     * Uses the same key as the loyalty_image fields in LoyaltyIntro and ZLoyalty, but each object
     * fills its field from its own part of the payload.
     */
    @SerializedName("loyalty_image")
    @Expose
    private String loyaltyImage;

////////////////////////////////method+logic ///////////////////////////////////



    public TextAndColorObject getBalanceTitle() {
        return balanceTitle;
    }

    public void setBalanceTitle(TextAndColorObject balanceTitle) {
        this.balanceTitle = balanceTitle;
    }

    public TextAndColorObject getBalance() {
        return balance;
    }

    public void setBalance(TextAndColorObject balance) {
        this.balance = balance;
    }

    public String getBalanceInfoDeeplink() {
        return balanceInfoDeeplink;
    }

    public void setBalanceInfoDeeplink(String balanceInfoDeeplink) {
        this.balanceInfoDeeplink = balanceInfoDeeplink;
    }

    public String getLoyaltyIcon() {
        return loyaltyIcon;
    }

    public void setLoyaltyIcon(String loyaltyIcon) {
        this.loyaltyIcon = loyaltyIcon;
    }

    public TextAndColorObject getTitle1() {
        return title1;
    }

    public void setTitle1(TextAndColorObject title1) {
        this.title1 = title1;
    }

    public TextAndColorObject getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(TextAndColorObject buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonDeeplink() {
        return buttonDeeplink;
    }

    public void setButtonDeeplink(String buttonDeeplink) {
        this.buttonDeeplink = buttonDeeplink;
    }

    public String getShareSeparatorColor() {
        return shareSeparatorColor;
    }

    public void setShareSeparatorColor(String shareSeparatorColor) {
        this.shareSeparatorColor = shareSeparatorColor;
    }

    public String getShareBgColor() {
        return shareBgColor;
    }

    public void setShareBgColor(String shareBgColor) {
        this.shareBgColor = shareBgColor;
    }

    public TextAndColorObject getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(TextAndColorObject shareTitle) {
        this.shareTitle = shareTitle;
    }

    public TextAndColorObject getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(TextAndColorObject shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public TextAndColorObject getShareButtonTitle() {
        return shareButtonTitle;
    }

    public void setShareButtonTitle(TextAndColorObject shareButtonTitle) {
        this.shareButtonTitle = shareButtonTitle;
    }

    public String getMembershipDeeplink() {
        return membershipDeeplink;
    }

    public void setMembershipDeeplink(String membershipDeeplink) {
        this.membershipDeeplink = membershipDeeplink;
    }

    public String getLoyaltyImage() {
        return loyaltyImage;
    }

    public void setLoyaltyImage(String loyaltyImage) {
        this.loyaltyImage = loyaltyImage;
    }

    public String getShareButtonBgColor() {
        return shareButtonBgColor;
    }

    public String getShareButtonBorderColor() {
        return shareButtonBorderColor;
    }

    public TextAndColorObject getShareButtonSubtitle() {
        return shareButtonSubtitle;
    }

    public String getShareButtonMessage() {
        return shareButtonMessage;
    }

    public void setShareButtonMessage(String shareButtonMessage) {
        this.shareButtonMessage = shareButtonMessage;
    }
}
