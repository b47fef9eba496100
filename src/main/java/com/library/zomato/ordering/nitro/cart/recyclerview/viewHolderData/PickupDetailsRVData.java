/*
 * Holds the texts for the pickup details row: title, body, distance, pickup time, directions and
 * an error message. Title, background and separator colours are optional extras supplied through
 * setters. Only the colours can change after construction; the six texts are fixed by the
 * constructor.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PickupDetailsRVData extends AdapterItem {
    private String backgroundColor;
    String bodyText;
    String distanceText;
    String errorText;
    String pickupDirectionText;
    String pickupTime;
    private String separatorColor;
    private String titleColor;
    String title;

    /**
     * All six arguments are Strings taken by position in this order: title, body, distance, pickup
     * time, direction text and error text. A mix-up still compiles. The colour fields stay null
     * until their setters are called.
     */
    public PickupDetailsRVData(String title, String bodyText, String distanceText, String pickupTime, String pickupDirectionText, String errorText) {
        this.title = title;
        this.bodyText = bodyText;
        this.distanceText = distanceText;
        this.pickupTime = pickupTime;
        this.pickupDirectionText = pickupDirectionText;
        this.errorText = errorText;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBodyText() {
        return this.bodyText;
    }

    public String getDistanceText() {
        return this.distanceText;
    }

    public String getPickupTime() {
        return this.pickupTime;
    }

    public String getPickupDirectionText() {
        return this.pickupDirectionText;
    }

    public String getErrorText() {
        return this.errorText;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getSeparatorColor() {
        return this.separatorColor;
    }

    public void setSeparatorColor(String separatorColor) {
        this.separatorColor = separatorColor;
    }
}
