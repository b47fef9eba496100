/*
 * Carries the texts, colors, images and deeplink of a loyalty introduction, which Gson
 * deserializes and ZLoyalty reaches under the zloyalty_intro key. Most texts are
 * TextAndColorObject values, so each carries its own color, while colors, image references and the
 * deeplink stay plain strings. Only loyaltyImage has a setter; the other fields come from
 * deserialization, and any of them is null when its key is absent.
 */
package com.library.zomato.ordering.data.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;

public class LoyaltyIntro implements Serializable {

////////////////////////////////var+constants///////////////////////////////////

    @SerializedName("skip_button_title")
    @Expose
    private TextAndColorObject skipButtonTitle;

    @SerializedName("top_title")
    @Expose
    private TextAndColorObject topTitle;

    @SerializedName("top_sub_title")
    @Expose
    private TextAndColorObject topSubTitle;

    @SerializedName("top_separator_color")
    @Expose
    private String topSeparatorColor;

    @SerializedName("title_1")
    @Expose
    private TextAndColorObject title1;

    /**
     * The key is "title1_image", with no underscore before the digit, unlike "title_1". Key
     * strings must match the payload exactly, so they cannot be made uniform without changing the
     * payload as well.
     */
    @SerializedName("title1_image")
    @Expose
    private String title1Icon;

    @SerializedName("sub_title_1")
    @Expose
    private TextAndColorObject subTitle1;

    @SerializedName("title_2")
    @Expose
    private TextAndColorObject title2;

    /**
     * Follows the same key pattern as title1_image and holds the icon for the second title.
     */
    @SerializedName("title2_image")
    @Expose
    private String title2Icon;

    @SerializedName("sub_title_2")
    @Expose
    private TextAndColorObject subTitle2;

    @SerializedName("invite_code_field_title")
    @Expose
    private TextAndColorObject inviteCodeFieldTitle;

    @SerializedName("button_bg_color")
    @Expose
    private String buttonBgColor;

    @SerializedName("button_title")
    @Expose
    private TextAndColorObject buttonTitle;

    @SerializedName("button_sub_title")
    @Expose
    private TextAndColorObject buttonSubTitle;

    @SerializedName("loyalty_image")
    @Expose
    private String loyaltyImage;

    @SerializedName("invite_code_field_placeholder")
    @Expose
    private TextAndColorObject inviteCodeFieldPlaceholder;

    /**
     * A plain string rather than a TextAndColorObject, so it carries no color of its own.
     */
    @SerializedName("empty_state_error")
    @Expose
    private String emptyStateError;

    /**
     * Stored as a raw string; nothing here checks that it is a well-formed link.
     */
    @SerializedName("intro_deeplink")
    @Expose
    private String introDeeplink;


////////////////////////////////methods+logic///////////////////////////////////

    public TextAndColorObject getSkipButtonTitle() {
        return skipButtonTitle;
    }

    public TextAndColorObject getTopTitle() {
        return topTitle;
    }

    public TextAndColorObject getTopSubTitle() {
        return topSubTitle;
    }

    public TextAndColorObject getTitle1() {
        return title1;
    }

    public TextAndColorObject getSubTitle1() {
        return subTitle1;
    }

    public TextAndColorObject getTitle2() {
        return title2;
    }

    public TextAndColorObject getSubTitle2() {
        return subTitle2;
    }

    public TextAndColorObject getInviteCodeFieldTitle() {
        return inviteCodeFieldTitle;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public TextAndColorObject getButtonTitle() {
        return buttonTitle;
    }

    public TextAndColorObject getButtonSubTitle() {
        return buttonSubTitle;
    }

    public String getEmptyStateError() {
        return emptyStateError;
    }

    public String getLoyaltyImage() {
        return loyaltyImage;
    }

    /**
     * The only setter in the class, so code can replace the image after deserialization.
     */
    public void setLoyaltyImage(String loyaltyImage) {
        this.loyaltyImage = loyaltyImage;
    }

    public TextAndColorObject getInviteCodeFieldPlaceholder() {
        return inviteCodeFieldPlaceholder;
    }

    public String getTopSeparatorColor() {
        return topSeparatorColor;
    }

    public String getIntroDeeplink() {
        return introDeeplink;
    }

    public String getTitle1Icon() {
        return title1Icon;
    }

    public String getTitle2Icon() {
        return title2Icon;
    }
}
