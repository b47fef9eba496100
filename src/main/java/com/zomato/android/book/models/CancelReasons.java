/*
 * Holds the content of a cancellation dialog, read by Gson from a booking's "cancel_reasons"
 * object or built with the all-fields constructor: heading texts, the list of Reason items,
 * colours, button texts and placeholder text. Three options, mandatory selection, multiple
 * selection and showing the popup, are stored as ints and reported as booleans that are true only
 * for exactly 1. Their setters take Integer and unbox it into the int field, so they need a
 * non-null argument.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CancelReasons implements Serializable{

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("sub_heading")
    @Expose
    private String subHeading;
    /**
     * The explicit null initializer matches the default; the list stays null unless "reasons" is
     * present or a constructor or setter supplies one.
     */
    @SerializedName("reasons")
    @Expose
    private List<Reason> cancelReasonItems = null;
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
     * Int flag read through isOptionsMandatory; 0, the default when absent, means not mandatory.
     */
    @SerializedName("options_mandatory")
    @Expose
    private int optionsMandatory;
    @SerializedName("other_placeholder_text")
    @Expose
    private String otherPlaceholderText;

    /**
     * isMultiple and shouldShowPopup follow the same int-as-flag rule as optionsMandatory: only 1
     * counts as true.
     */
    @SerializedName("is_multiple")
    @Expose
    private int isMultiple;
    @SerializedName("should_show_popup")
    @Expose
    private int shouldShowPopup;

    @SerializedName("button_close_text")
    @Expose
    private String buttonCloseText;

    /**
     * No-arg constructor, which Gson can use, so the field initializers run and keys absent from
     * the JSON keep their defaults.
     */
    public CancelReasons(){}

    /**
     * Sets every field from its arguments in declaration order; the explicit super() call is the
     * same as the implicit one.
     */
    public CancelReasons(String heading, String subHeading, List<Reason> cancelReasonItems,
                         String reasonSelectedColor, String bottomButtonColor, String bottomButtonText,
                         int optionsMandatory, String otherPlaceholderText, int isMultiple, int shouldShowPopup, String buttonCloseText) {
        super();
        this.heading = heading;
        this.subHeading = subHeading;
        this.cancelReasonItems = cancelReasonItems;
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

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public List<Reason> getCancelReasonItems() {
        return cancelReasonItems;
    }

    public void setCancelReasonItems(List<Reason> cancelReasonItems) {
        this.cancelReasonItems = cancelReasonItems;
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

    /**
     * True only when the stored value is exactly 1; 0, 2 or a missing key give false.
     */
    public boolean isOptionsMandatory() {
        return optionsMandatory == 1;
    }

    /**
     * Takes an Integer that Java unboxes into the int field, so passing null throws
     * NullPointerException; the same holds for setIsMultiple and setShouldShowPopup.
     */
    public void setOptionsMandatory(Integer optionsMandatory) {
        this.optionsMandatory = optionsMandatory;
    }

    public String getOtherPlaceholderText() {
        return otherPlaceholderText;
    }

    public void setOtherPlaceholderText(String otherPlaceholderText) {
        this.otherPlaceholderText = otherPlaceholderText;
    }

    /**
     * True only when "is_multiple" was exactly 1; any other value allows just a single selection
     * as far as this flag reports.
     */
    public boolean isMultiple() {
        return isMultiple == 1;
    }

    public void setIsMultiple(Integer isMultiple) {
        this.isMultiple = isMultiple;
    }

    /**
     * True only when "should_show_popup" was exactly 1; missing or any other value gives false.
     */
    public boolean shouldShowPopup() {
        return shouldShowPopup == 1;
    }

    public void setShouldShowPopup(Integer shouldShowPopup) {
        this.shouldShowPopup = shouldShowPopup;
    }

    public String getButtonCloseText() {
        return buttonCloseText;
    }

    public void setButtonCloseText(String buttonCloseText) {
        this.buttonCloseText = buttonCloseText;
    }
}
