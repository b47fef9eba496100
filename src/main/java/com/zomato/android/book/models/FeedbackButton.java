/*
 * Gson model of one feedback button: its text, background color, image, an action code, an order
 * value and a text color. The fields have getters only, so this class offers no way to change them
 * once they are read.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackButton implements Serializable
{
    @Expose
    @SerializedName("button_text")
    private String buttonText;
    @Expose
    @SerializedName("button_color")
    private String buttonColor;
    @Expose
    @SerializedName("button_image")
    private String buttonImage;
    /**
     * Ints that read as 0 when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("button_action")
    private int buttonAction;
    @Expose
    @SerializedName("order")
    private int order;
    @Expose
    @SerializedName("text_color")
    private String textColor;


    public int getButtonAction() {
        return buttonAction;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonImage() {
        return buttonImage;
    }



    public String getTextColor() {
        return textColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getOrder() {
        return order;
    }
}
