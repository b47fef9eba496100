/*
 * Holds one offer as Gson reads it from JSON. Each field's @SerializedName gives the JSON key it
 * is filled from and written back to, so renaming a Java field leaves the mapping intact while
 * changing a key string breaks it. The class only stores values: its getters and setters do no
 * checks, so each reference field is null and offerId is 0 whenever its key is absent. Being
 * Serializable lets an instance go through Java serialization, which also needs the classes of its
 * non-null nested objects to be serializable.
 */
package com.library.zomato.ordering.data.bankoffers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;
import java.util.List;

public class Offer implements Serializable {

//////////////////var + constants////////////////////////

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("sub_title")
    @Expose
    private String subTitle;

    @SerializedName("know_more_text")
    @Expose
    private String knowMoreText;

    @SerializedName("card_bg_color")
    @Expose
    private String cardBgColor;

    /**
     * Stays null when the payload has no "terms" key, so getTerms can return null rather than an
     * empty list; the explicit initializer gives the same value as the default.
     */
    @SerializedName("terms")
    @Expose
    private List<String> terms = null;

    @SerializedName("button_bg_color")
    @Expose
    private String buttonBgColor;

    @SerializedName("button_border_color")
    @Expose
    private String buttonBorderColor;

    @SerializedName("button_title")
    @Expose
    private TextAndColorObject buttonTitle;

    @SerializedName("button_sub_title")
    @Expose
    private TextAndColorObject buttonSubTitle;

    /**
     * As a primitive, a missing "offer_id" leaves this at 0. No setter is declared, so its value
     * comes from deserialization.
     */
    @SerializedName("offer_id")
    @Expose
    private int offerId;

    public SearchTrackingData getSearchTrackingData() {
        return searchTrackingData;
    }

    public void setSearchTrackingData(SearchTrackingData searchTrackingData) {
        this.searchTrackingData = searchTrackingData;
    }

    /**
     * Declared after the accessors that use it, which Java allows. It is filled from the
     * "tracking" key, not from a key named after the field.
     */
    @Expose
    @SerializedName("tracking")
    private SearchTrackingData searchTrackingData;


//////////////////Methods + logic//////////////////////

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getKnowMoreText() {
        return knowMoreText;
    }

    public void setKnowMoreText(String knowMoreText) {
        this.knowMoreText = knowMoreText;
    }

    public String getCardBgColor() {
        return cardBgColor;
    }

    public void setCardBgColor(String cardBgColor) {
        this.cardBgColor = cardBgColor;
    }

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    public void setButtonBorderColor(String buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
    }

    public TextAndColorObject getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(TextAndColorObject buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public TextAndColorObject getButtonSubTitle() {
        return buttonSubTitle;
    }

    public void setButtonSubTitle(TextAndColorObject buttonSubTitle) {
        this.buttonSubTitle = buttonSubTitle;
    }

    public int getOfferId() {
        return offerId;
    }
}
