package com.zomato.ui.android.iconFonts;

import java.io.Serializable;

/**
 * What a RoundedTextIconFont shows: an icon font glyph in textColor and a title whose colour
 * comes from a colour type. A new instance shows nothing.
 */
public class IconFontData implements Serializable {

    /**
     * Only Strings and ints, so Java serialization needs nothing more.
     */
    private String iconText;
    private String title;
    private int textColor;
    private int colorType;

    public IconFontData() {
    }

    public IconFontData(String iconText, String title, int textColor, int colorType) {
        this.iconText = iconText;
        this.title = title;
        this.textColor = textColor;
        this.colorType = colorType;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
