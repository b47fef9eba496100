/*
 * Supplies the text, icon strings, icon colours, stroke widths, style and alignment for an
 * icon-font item; both text getters default to 0.
 */
package com.application.zomato.zomaland.viewmodels;

public interface IconFontItemData {
    CharSequence getText();
    String[] getIconStrings();
    int[] getIconColors();
    int getIconStyle();
    int getIconAlignment();
    float[] getStrokeWidths();

    /** 0 leaves the view's own text colour. */
    default int getTextColor() {
        return 0;
    }

    default int getTextType() {
        return 0;
    }
}
