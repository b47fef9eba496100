/*
 * CustomCartPopupData is a read-only Gson model for a cart popup, split into a header, a body and
 * one primary button. The header holds an image, a title and two subtitles, and the body holds a
 * title and one subtitle. The types used for text, image and button come from the UI library.
 * There are no setters, so every field is filled only by deserialization and is null when its key
 * is missing.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.button.ButtonData;
import com.zomato.ui.lib.data.image.ImageData;
import com.zomato.ui.lib.data.text.TextData;

public class CustomCartPopupData {

    /**
     * Null if "header_data" is absent, so callers must null-check before reading the nested
     * getters.
     */
    @Expose
    @SerializedName("header_data")
    private HeaderData headerData;

    @Expose
    @SerializedName("body_data")
    private BodyData bodyData;

    @Expose
    @SerializedName("primary_button")
    private ButtonData primaryButton;

    public HeaderData getHeaderData() {
        return headerData;
    }

    public BodyData getBodyData() {
        return bodyData;
    }

    public ButtonData getPrimaryButton() {
        return primaryButton;
    }

    /**
     * A non-static inner class: each instance is tied to an enclosing CustomCartPopupData.
     */
    public class HeaderData {

        @Expose
        @SerializedName("image")
        private ImageData image;

        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("subtitle1")
        private TextData subtitle1;

        @Expose
        @SerializedName("subtitle2")
        private TextData subtitle2;

        public ImageData getImage() {
            return image;
        }

        public TextData getTitle() {
            return title;
        }

        public TextData getSubtitle1() {
            return subtitle1;
        }

        public TextData getSubtitle2() {
            return subtitle2;
        }
    }

    /**
     * Unlike HeaderData, the body has no image and no second subtitle.
     */
    public class BodyData {

        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("subtitle1")
        private TextData subtitle1;

        public TextData getTitle() {
            return title;
        }

        public TextData getSubtitle1() {
            return subtitle1;
        }
    }
}
