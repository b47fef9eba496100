/*
 * Describes a pop-up listing reasons to pick from, with its headings, colour strings, button texts
 * and three on/off flags. It can be filled by Gson or by the full constructor, and setters allow
 * changes afterwards. The flags are stored as boxed Integer codes matching the JSON, while their
 * public accessors use boolean: getters treat only 1 as true and setters write back 1 or 0.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReasonPopUp implements Serializable {

    @SerializedName("heading")
    @Expose
    private String heading;

    /**
     * Starts null, so an instance built with the empty constructor has no reason list until one is
     * set.
     */
    @SerializedName("reasons")
    @Expose
    private List<Reason> reasons = null;

    @SerializedName("sub_heading")
    @Expose
    private String subHeading;

    @SerializedName("reason_selected_color")
    @Expose
    private String reasonSelectedColor;

    @SerializedName("bottom_button_color")
    @Expose
    private String bottomButtonColor;

    @SerializedName("bottom_button_text")
    @Expose
    private String bottomButtonText;

    /**
     * This is a boxed Integer, so a missing key leaves it null. The boolean getters below read
     * null as false.
     */
    @SerializedName("options_mandatory")
    @Expose
    private Integer optionsMandatory;

    @SerializedName("other_placeholder_text")
    @Expose
    private String otherPlaceholderText;

    /**
     * Same boxed encoding as optionsMandatory: null or any value other than 1 reads as false.
     */
    @SerializedName("is_multiple")
    @Expose
    private Integer isMultiple;

    @SerializedName("should_show_popup")
    @Expose
    private Integer shouldShowPopup;

    @SerializedName("button_close_text")
    @Expose
    private String buttonCloseText;


    public ReasonPopUp() {
    }


    /**
     * Takes the flags as raw Integer codes, not booleans, so passing 2 or null here makes the
     * matching getter return false.
     */
    public ReasonPopUp(String heading, List<Reason> reasons, String subHeading, String reasonSelectedColor, String bottomButtonColor, String bottomButtonText, Integer optionsMandatory, String otherPlaceholderText, Integer isMultiple, Integer shouldShowPopup, String buttonCloseText) {
        this.heading = heading;
        this.reasons = reasons;
        this.subHeading = subHeading;
        this.reasonSelectedColor = reasonSelectedColor;
        this.bottomButtonColor = bottomButtonColor;
        this.bottomButtonText = bottomButtonText;
        this.optionsMandatory = optionsMandatory;
        this.otherPlaceholderText = otherPlaceholderText;
        this.isMultiple = isMultiple;
        this.shouldShowPopup = shouldShowPopup;
        this.buttonCloseText = buttonCloseText;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public List<Reason> getReasons() {
        return reasons;
    }

    public void setReasons(List<Reason> reasons) {
        this.reasons = reasons;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getReasonSelectedColor() {
        return reasonSelectedColor;
    }

    public void setReasonSelectedColor(String reasonSelectedColor) {
        this.reasonSelectedColor = reasonSelectedColor;
    }

    public String getBottomButtonColor() {
        return bottomButtonColor;
    }

    public void setBottomButtonColor(String bottomButtonColor) {
        this.bottomButtonColor = bottomButtonColor;
    }

    public String getBottomButtonText() {
        return bottomButtonText;
    }

    public void setBottomButtonText(String bottomButtonText) {
        this.bottomButtonText = bottomButtonText;
    }

    public boolean isOptionsMandatory() {
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException.
        return optionsMandatory != null && optionsMandatory == 1;
    }

    public void setOptionsMandatory(boolean optionsMandatory) {
        // Stores 1 or 0 and never null, so after this call the getter no longer depends on what
        // the JSON held.
        this.optionsMandatory = optionsMandatory ? 1 : 0;
    }

    public String getOtherPlaceholderText() {
        return otherPlaceholderText;
    }

    public void setOtherPlaceholderText(String otherPlaceholderText) {
        this.otherPlaceholderText = otherPlaceholderText;
    }

    public boolean isMultiple() {
        return isMultiple != null && isMultiple == 1;
    }

    /**
     * Writes 1 for true and 0 for false; for example setIsMultiple(true) followed by isMultiple()
     * yields true.
     */
    public void setIsMultiple(boolean isMultiple) {
        this.isMultiple = isMultiple ? 1 : 0;
    }

    public boolean shouldShowPopup() {
        // False when the key was absent, so only an explicit 1 in the payload makes this true.
        return shouldShowPopup != null && shouldShowPopup == 1;
    }

    public void setShouldShowPopup(boolean shouldShowPopup) {
        this.shouldShowPopup = shouldShowPopup ? 1 : 0;
    }

    public String getButtonCloseText() {
        return buttonCloseText;
    }

    public void setButtonCloseText(String buttonCloseText) {
        this.buttonCloseText = buttonCloseText;
    }
}
