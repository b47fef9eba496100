/*
 * Models a tip section read from JSON. It holds header and body strings, a list of preset tip
 * amounts with a default amount, an image, a currency, a popup, a save-tip checkbox, and TextData
 * versions of the title and two subtitles. The nested Currency and TipPopup types come from the
 * same package and are filled in the same parse. Every field has a getter and all but the image
 * have setters. Nothing here validates or links the values, so keeping, for example, the default
 * amount consistent with the preset list is left to callers.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.text.TextData;

import java.util.List;

public class RunnrTip {

    @SerializedName("header_sub_title")
    @Expose
    private String headerSubTitle;
    @SerializedName("header_title")
    @Expose
    private String headerTitle;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Stored as a primitive int, so an absent key leaves it 0, while its getter and setter use
     * Integer.
     */
    @SerializedName("invalid_method")
    @Expose
    private int invalidMethod;
    /**
     * Also primitive, so a missing "default_tip_amount" reads as 0, not null.
     */
    @SerializedName("default_tip_amount")
    @Expose
    private int defaultTipAmount;
    /**
     * Filled from the "tip_image" key; this is the only field here without a setter.
     */
    @SerializedName("tip_image")
    @Expose
    private String image;
    @SerializedName("tip_amount")
    @Expose
    private List<Integer> tipAmount = null;
    @SerializedName("currency")
    @Expose
    private Currency currency;
    @SerializedName("tip_popup")
    @Expose
    private TipPopup tipPopup;
    @SerializedName("save_tip_checkbox")
    @Expose
    private SaveTipCheckBox saveTipCheckBox;

    @SerializedName("subtitle1_obj")
    @Expose
    private TextData subtitle1;

    @SerializedName("subtitle2_obj")
    @Expose
    private TextData subtitle2;

    @SerializedName("title_obj")
    @Expose
    private TextData titleObject;

    /**
     * 
     * @return
     *     The currency
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * 
     * @param currency
     *     The currency
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * 
     * @return
     *     The defaultTipAmount
     */
    public int getDefaultTipAmount() {
        return defaultTipAmount;
    }

    /**
     * 
     * @param defaultTipAmount
     *     The default_tip_amount
     */
    public void setDefaultTipAmount(int defaultTipAmount) {
        this.defaultTipAmount = defaultTipAmount;
    }

    /**
     * 
     * @return
     *     The headerSubTitle
     */
    public String getHeaderSubTitle() {
        return headerSubTitle;
    }

    /**
     * 
     * @param headerSubTitle
     *     The header_sub_title
     */
    public void setHeaderSubTitle(String headerSubTitle) {
        this.headerSubTitle = headerSubTitle;
    }

    /**
     * 
     * @return
     *     The headerTitle
     */
    public String getHeaderTitle() {
        return headerTitle;
    }

    /**
     * 
     * @param headerTitle
     *     The header_title
     */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * 
     * @return
     *     The invalidMethod
     */
    public Integer getInvalidMethod() {
        // Autoboxes the stored int, so the result is never null even when the key was absent.
        return invalidMethod;
    }

    /**
     * 
     * @param invalidMethod
     *     The invalid_method
     */
    public void setInvalidMethod(Integer invalidMethod) {
        // Unboxes on assignment, so passing null throws NullPointerException instead of clearing
        // the value.
        this.invalidMethod = invalidMethod;
    }

    /**
     * 
     * @return
     *     The subTitle
     */
    public String getSubTitle() {
        return subTitle;
    }

    /**
     * 
     * @param subTitle
     *     The sub_title
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * 
     * @return
     *     The tipAmount
     */
    public List<Integer> getTipAmount() {
        // Returns the stored list itself, so changes made through it are seen by this object; it
        // may be null, as noted on the field.
        return tipAmount;
    }

    /**
     * 
     * @param tipAmount
     *     The tip_amount
     */
    public void setTipAmount(List<Integer> tipAmount) {
        this.tipAmount = tipAmount;
    }

    /**
     * 
     * @return
     *     The tipPopup
     */
    public TipPopup getTipPopup() {
        return tipPopup;
    }

    /**
     * 
     * @param tipPopup
     *     The tip_popup
     */
    public void setTipPopup(TipPopup tipPopup) {
        this.tipPopup = tipPopup;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Getter for image
     */
    public String getImage() {
        return image;
    }

    public SaveTipCheckBox getSaveTipCheckBox() {
        return saveTipCheckBox;
    }

    public void setSaveTipCheckBox(SaveTipCheckBox saveTipCheckBox) {
        this.saveTipCheckBox = saveTipCheckBox;
    }

    public TextData getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(TextData subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public TextData getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(TextData subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public TextData getTitleObject() {
        return titleObject;
    }

    public void setTitleObject(TextData titleObject) {
        this.titleObject = titleObject;
    }

}
