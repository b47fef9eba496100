/*
 * Mutable data for one text row in a recycler list: text, style type, colors, a text-to-deeplink
 * map, line spacing, paddings, alpha and background. Color is held in two fields, a type code in
 * textViewColor and the resolved value from NitroTextView.resolveColorType in textColorValue.
 * Setting the type recomputes the value, while setting a value directly overwrites the type with a
 * marker. The decoration paddings always report 0 whatever the padding fields hold; only the
 * background color comes from state.
 */
package com.zomato.ui.android.nitro.item_nitrotextview;

import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.utils.rv.data.ItemDecorationProvider;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

import java.util.HashMap;

public class NitroTextViewRvData implements RvItem, UniversalRvData, ItemDecorationProvider {
    /**
     * Stays -1 until setType is called, and getType returns it unchanged.
     */
    private int type = -1;
    private int nitroTextViewType;
    private String text;
    private int textViewColor = 0;
    /**
     * Starts as the resolved value for color type 0, so both color fields agree before any setter
     * runs.
     */
    private int textColorValue = NitroTextView.resolveColorType(0);
    private HashMap<String, String> textToDeeplinkMap = new HashMap<>(0);
    private int lineSpacing;
    private int sidePadding;
    private int topPadding;
    private int bottomPadding;
    private float alpha = 1.0f;
    /**
     * A color resource id, not a color value; NitroTextViewViewModel resolves it with
     * ResourceUtils.getColor.
     */
    private int backgroundColor = R.color.color_transparent;

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNitroTextViewType() {
        return nitroTextViewType;
    }

    public void setNitroTextViewType(int nitroTextViewType) {
        this.nitroTextViewType = nitroTextViewType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextViewColor() {
        return textViewColor;
    }

    public void setTextViewColor(int textViewColor) {
        // Keeps the two color fields in step: setTextViewColor(3) stores 3 and sets textColorValue
        // to resolveColorType(3).
        textColorValue = NitroTextView.resolveColorType(textViewColor);
        this.textViewColor = textViewColor;
    }

    public HashMap<String, String> getTextToDeeplinkMap() {
        return textToDeeplinkMap;
    }

    public void setTextToDeeplinkMap(HashMap<String, String> textToDeeplinkMap) {
        this.textToDeeplinkMap = textToDeeplinkMap;
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getItemTopPadding() {
        // Decoration paddings are fixed at 0; topPadding, bottomPadding and sidePadding are
        // reached only through their own getters.
        return 0;
    }

    @Override
    public int getItemBottomPadding() {
        return 0;
    }

    public int getItemStartPadding() {
        return 0;
    }

    public int getItemEndPadding() {
        return 0;
    }

    @Override
    public int getItemBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColorValue() {
        return textColorValue;
    }

    public void setTextColorValue(int textColorValue) {
        // marks the color type as overridden by a direct color value
        textViewColor = Integer.MIN_VALUE + 1;
        // Whichever color setter runs last wins: a later setTextViewColor replaces this value with
        // a resolved one.
        this.textColorValue = textColorValue;
    }
}
