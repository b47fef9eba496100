/*
 * Describes one tag as text, text colour, background colour and font icon, each a raw string
 * filled by Gson. Being Serializable with no declared serialVersionUID, instances can go through
 * Java serialization, but the JVM derives the id from the class shape, so adding or removing a
 * field breaks reading older serialized copies.
 */
package com.library.zomato.ordering.nitro.combo.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MealsTag implements Serializable {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_color")
    @Expose
    private String textColor;
    @SerializedName("text_bg_color")
    @Expose
    private String textBgColor;
    @SerializedName("font_icon")
    @Expose
    private String fontIcon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextBgColor() {
        return textBgColor;
    }

    public void setTextBgColor(String textBgColor) {
        this.textBgColor = textBgColor;
    }

    public String getFontIcon() {
        return fontIcon;
    }

    public void setFontIcon(String fontIcon) {
        this.fontIcon = fontIcon;
    }
}
