/*
 * Holds a promotional banner for a special event, parsed from JSON by Gson: text, image, text
 * color and background color. Only the text has a default of ""; the image and both colors stay
 * null when their keys are absent. `Container` wraps the promo under the JSON key "event_promo".
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZSpecialEventPromo implements Serializable {

    @SerializedName("text")
    @Expose
    String eventPromoText = "";

    @SerializedName("img_url")
    @Expose
    String eventPromoImage;

    /**
     * Both colors are kept as raw strings; no parsing happens in this class.
     */
    @SerializedName("text_color")
    @Expose
    String textColor;

    @SerializedName("bg_color")
    @Expose
    String backgroundColor;

    public String getEventPromoText() {
        return eventPromoText;
    }

    public void setEventPromoText(String eventPromoText) {
        this.eventPromoText = eventPromoText;
    }

    public String getEventPromoImage() {
        return eventPromoImage;
    }

    public void setEventPromoImage(String eventPromoImage) {
        this.eventPromoImage = eventPromoImage;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public static class Container implements Serializable {

        /**
         * Has no initializer and no setter, so it is null when the JSON lacks "event_promo" and
         * callers of `getEventPromo` must allow for that.
         */
        @SerializedName("event_promo")
        @Expose
        ZSpecialEventPromo eventPromo;

        public ZSpecialEventPromo getEventPromo() {
            return eventPromo;
        }
    }
}
