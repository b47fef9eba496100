package com.application.zomato.zomaland.viewmodels;

/**
 * Each getter returns one value the icon-and-text item is drawn with.
 */
public interface IconFontItemData {
    CharSequence getText();
    float[] getSizes();
    String[] getFontFamilies();
    int[] getColors();
    int getIconColor();
    int getIconSize();
}
