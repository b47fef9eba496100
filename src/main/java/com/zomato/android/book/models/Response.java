/*
 * Carries the text and button settings of a response message, filled either by Gson from its
 * snake_case keys or by the five-argument constructor. All fields are strings with plain getters
 * and setters, and any key absent from the JSON stays null.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response implements Serializable {

    @SerializedName("copy")
    @Expose
    private String copy;

    @SerializedName("button_text")
    @Expose
    private String buttonText;

    /**
     * Kept as the raw string from the payload; nothing here parses or checks it as a colour.
     */
    @SerializedName("button_color")
    @Expose
    private String buttonColor;

    @SerializedName("sub_description")
    @Expose
    private String subDescription;

    @SerializedName("button_description")
    @Expose
    private String buttonDescription;

    public Response() {
    }

    /**
     * Argument order is copy, buttonText, buttonColor, subDescription, buttonDescription; since
     * all five are String, swapping two still compiles.
     */
    public Response(String copy, String buttonText, String buttonColor, String subDescription, String buttonDescription) {
        this.copy = copy;
        this.buttonText = buttonText;
        this.buttonColor = buttonColor;
        this.subDescription = subDescription;
        this.buttonDescription = buttonDescription;
    }

    public String getCopy() {
        return copy;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public String getButtonDescription() {
        return buttonDescription;
    }

    public void setButtonDescription(String buttonDescription) {
        this.buttonDescription = buttonDescription;
    }
}
